/*
 * Declares the one method that injects a PointFragment's dependencies.
 */
package com.garrebex.ocnmobileone.ui.point;

public interface PointFragment_GeneratedInjector {
  void injectPointFragment(PointFragment pointFragment);
}
