/*
 * Supplies the two navigation actions that leave the precondition screen, one toward the
 * permission screen and one toward the environment screen. Each factory returns an
 * ActionOnlyNavDirections that carries only the action id and no arguments.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import ai.asleep.android_aaron.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PreconditionFragmentDirections {
  private PreconditionFragmentDirections() {
  }

  public static NavDirections actionPreconditionFragmentToPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_preconditionFragment_to_permissionFragment);
  }

  public static NavDirections actionPreconditionFragmentToEnvironmentFragment() {
    return new ActionOnlyNavDirections(R.id.action_preconditionFragment_to_environmentFragment);
  }
}
