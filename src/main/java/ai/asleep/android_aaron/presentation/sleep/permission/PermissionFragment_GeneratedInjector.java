/*
 * Declares the one method a Dagger component uses to fill in a PermissionFragment's injected
 * fields.
 */
package ai.asleep.android_aaron.presentation.sleep.permission;

public interface PermissionFragment_GeneratedInjector {
  void injectPermissionFragment(PermissionFragment permissionFragment);
}
