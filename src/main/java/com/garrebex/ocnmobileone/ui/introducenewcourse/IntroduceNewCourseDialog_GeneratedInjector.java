/*
 * Declares the method that fills the dialog's injected fields.
 */
package com.garrebex.ocnmobileone.ui.introducenewcourse;

public interface IntroduceNewCourseDialog_GeneratedInjector {
  void injectIntroduceNewCourseDialog(IntroduceNewCourseDialog introduceNewCourseDialog);
}
