/*
 * Declares the injection call Hilt_TermsOfUseActivity makes on its activity component.
 */
package com.garrebex.ocnmobileone.ui.terms;

public interface TermsOfUseActivity_GeneratedInjector {
  void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity);
}
