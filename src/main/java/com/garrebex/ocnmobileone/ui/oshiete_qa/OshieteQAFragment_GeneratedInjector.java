/*
 * Declares the single call that injects dependencies into a given OshieteQAFragment.
 */
package com.garrebex.ocnmobileone.ui.oshiete_qa;

public interface OshieteQAFragment_GeneratedInjector {
  void injectOshieteQAFragment(OshieteQAFragment oshieteQAFragment);
}
