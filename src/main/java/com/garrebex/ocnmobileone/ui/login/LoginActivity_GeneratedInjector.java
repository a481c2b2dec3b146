/*
 * Declares the method that fills the activity's injected fields.
 */
package com.garrebex.ocnmobileone.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
