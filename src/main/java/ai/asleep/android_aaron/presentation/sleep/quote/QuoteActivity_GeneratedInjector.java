/*
 * Declares the one method a Dagger component uses to fill in a QuoteActivity's injected fields.
 */
package ai.asleep.android_aaron.presentation.sleep.quote;

public interface QuoteActivity_GeneratedInjector {
  void injectQuoteActivity(QuoteActivity quoteActivity);
}
