/*
 * Declares the one method that injects a WebViewFragment's dependencies.
 */
package com.garrebex.ocnmobileone.ui.webview;

public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
