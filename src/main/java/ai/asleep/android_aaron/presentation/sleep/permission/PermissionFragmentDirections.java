/*
 * Builds Navigation component directions for leaving the permission fragment. The route to the
 * environment fragment carries no arguments and is a plain ActionOnlyNavDirections. The route to
 * the precondition fragment returns a builder with an optional startTrack flag. getArguments,
 * getStartTrack, hashCode and toString all treat a missing flag as false.
 */
package ai.asleep.android_aaron.presentation.sleep.permission;

import ai.asleep.android_aaron.R;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class PermissionFragmentDirections {
  private PermissionFragmentDirections() {
  }

  public static NavDirections actionPermissionFragmentToEnvironmentFragment() {
    return new ActionOnlyNavDirections(R.id.action_permissionFragment_to_environmentFragment);
  }

  public static ActionPermissionFragmentToPreconditionFragment actionPermissionFragmentToPreconditionFragment(
      ) {
    return new ActionPermissionFragmentToPreconditionFragment();
  }

  public static class ActionPermissionFragmentToPreconditionFragment implements NavDirections {
    /**
     * Holds only arguments that were set explicitly. A missing key means setStartTrack was never
     * called, and equals tells that apart from an explicit false.
     */
    private final HashMap arguments = new HashMap();

    private ActionPermissionFragmentToPreconditionFragment() {
    }

    public ActionPermissionFragmentToPreconditionFragment setStartTrack(boolean startTrack) {
      // Returns this so calls can be chained. A later call overwrites the earlier value.
      this.arguments.put("startTrack", startTrack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always writes startTrack into the bundle, using false when it is unset, so the destination
      // never finds the key missing.
      if (arguments.containsKey("startTrack")) {
        boolean startTrack = (boolean) arguments.get("startTrack");
        __result.putBoolean("startTrack", startTrack);
      } else {
        __result.putBoolean("startTrack", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_permissionFragment_to_preconditionFragment;
    }

    /**
     * Returns the default false if setStartTrack was never called.
     * hashCode, toString, and equals (once both sides lack the key) call this and see that default too.
     */
    public boolean getStartTrack() {
      if (!arguments.containsKey("startTrack")) {
        return false;
      }
      return (boolean) arguments.get("startTrack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPermissionFragmentToPreconditionFragment that = (ActionPermissionFragmentToPreconditionFragment) object;
      // An unset flag and an explicit false both read as false yet are unequal here, while their
      // hash codes still match.
      if (arguments.containsKey("startTrack") != that.arguments.containsKey("startTrack")) {
        return false;
      }
      if (getStartTrack() != that.getStartTrack()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with startTrack true, the result is 31 * (31 * 1 + 1) + actionId = 992 +
      // actionId.
      result = 31 * result + (getStartTrack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPermissionFragmentToPreconditionFragment(actionId=" + getActionId() + "){"
          + "startTrack=" + getStartTrack()
          + "}";
    }
  }
}
