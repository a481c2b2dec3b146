/*
 * Declares the one method that injects a SplashActivity's dependencies.
 */
package com.garrebex.ocnmobileone.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
