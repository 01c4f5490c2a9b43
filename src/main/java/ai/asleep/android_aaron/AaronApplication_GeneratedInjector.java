package ai.asleep.android_aaron;

/**
 * Entry point through which the singleton component injects AaronApplication's fields.
 */
public interface AaronApplication_GeneratedInjector {
  void injectAaronApplication(AaronApplication aaronApplication);
}
