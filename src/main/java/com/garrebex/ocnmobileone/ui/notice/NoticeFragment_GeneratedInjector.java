/*
 * Declares the one method that injects a NoticeFragment's dependencies.
 */
package com.garrebex.ocnmobileone.ui.notice;

public interface NoticeFragment_GeneratedInjector {
  void injectNoticeFragment(NoticeFragment noticeFragment);
}
