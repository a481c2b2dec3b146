/*
 * Declares the one method that injects a WebViewActivity's dependencies.
 */
package com.garrebex.ocnmobileone.ui.webview;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
