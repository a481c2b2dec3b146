/*
 * Declares the call a component uses to inject a MailFragment.
 */
package com.garrebex.ocnmobileone.ui.mail;

public interface MailFragment_GeneratedInjector {
  void injectMailFragment(MailFragment mailFragment);
}
