/*
 * Declares the single call that injects dependencies into a given OtherApplicationFragment.
 */
package com.garrebex.ocnmobileone.ui.otherapplication;

public interface OtherApplicationFragment_GeneratedInjector {
  void injectOtherApplicationFragment(OtherApplicationFragment otherApplicationFragment);
}
