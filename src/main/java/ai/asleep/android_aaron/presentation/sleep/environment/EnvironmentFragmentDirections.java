/*
 * Describes the navigation move from the environment screen to the precondition screen. The static
 * method returns an action object that collects an optional boolean startTrack argument in a map.
 * The navigation library reads getActionId() to pick the destination and getArguments() to build
 * the bundle. equals, hashCode and toString are built from those same two values.
 */
package ai.asleep.android_aaron.presentation.sleep.environment;

import ai.asleep.android_aaron.R;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class EnvironmentFragmentDirections {
  private EnvironmentFragmentDirections() {
  }

  public static ActionEnvironmentFragmentToPreconditionFragment actionEnvironmentFragmentToPreconditionFragment(
      ) {
    return new ActionEnvironmentFragmentToPreconditionFragment();
  }

  public static class ActionEnvironmentFragmentToPreconditionFragment implements NavDirections {
    /**
     * Raw map of the arguments set so far; a key is present only after its setter has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionEnvironmentFragmentToPreconditionFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionEnvironmentFragmentToPreconditionFragment setStartTrack(boolean startTrack) {
      // Boxes the boolean into the map and returns this, so calls can be chained.
      this.arguments.put("startTrack", startTrack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("startTrack")) {
        boolean startTrack = (boolean) this.arguments.get("startTrack");
        __outBundle.putBoolean("startTrack", startTrack);
      } else {
        __outBundle.putBoolean("startTrack", false);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getStartTrack() {
      // Unboxing an absent entry throws a NullPointerException, so this needs setStartTrack to
      // have run first; unlike getArguments, it does not fall back to false.
      return (boolean) this.arguments.get("startTrack");
    }

    @Override
    public int getActionId() {
      return R.id.action_environmentFragment_to_preconditionFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the exact same class rather than using instanceof, so a subclass never compares
      // equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEnvironmentFragmentToPreconditionFragment that = (ActionEnvironmentFragmentToPreconditionFragment) object;
      // An action with startTrack set and one without it are unequal, even when the set value is
      // false.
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
      // Example: with startTrack true, the result is 31*1+1 = 32, and the next line gives 31*32
      // plus the action id.
      result = 31 * result + (getStartTrack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEnvironmentFragmentToPreconditionFragment(actionId=" + getActionId() + "){"
          + "startTrack=" + getStartTrack()
          + "}";
    }
  }
}
