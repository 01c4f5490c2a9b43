/*
 * Declares the single entry point that injects a WebViewActivity instance's members.
 */
package ai.asleep.android_aaron.presentation.base;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
