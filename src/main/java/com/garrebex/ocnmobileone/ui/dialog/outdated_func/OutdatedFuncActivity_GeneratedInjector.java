package com.garrebex.ocnmobileone.ui.dialog.outdated_func;

/**
 * The component implements this. Calling it fills the injected members of an OutdatedFuncActivity.
 */
public interface OutdatedFuncActivity_GeneratedInjector {
  void injectOutdatedFuncActivity(OutdatedFuncActivity outdatedFuncActivity);
}
