/*
 * Builds the navigation action from MoreMenuFragment to MoreAgreementSettingFragment, carrying a
 * Terms array as termsList. The static factory creates an
 * ActionMoreMenuFragmentToMoreAgreementSettingFragment. Its getArguments packs the array into a
 * Bundle under the key that MoreAgreementSettingFragmentArgs.fromBundle reads, and its getActionId
 * returns the navigation action resource id.
 */
package ai.asleep.android_aaron.presentation.more;

import ai.asleep.android_aaron.R;
import ai.asleep.android_aaron.data.entity.response.Terms;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

public class MoreMenuFragmentDirections {
  private MoreMenuFragmentDirections() {
  }

  public static ActionMoreMenuFragmentToMoreAgreementSettingFragment actionMoreMenuFragmentToMoreAgreementSettingFragment(
      Terms[] termsList) {
    return new ActionMoreMenuFragmentToMoreAgreementSettingFragment(termsList);
  }

  @SuppressWarnings("unchecked")
  public static class ActionMoreMenuFragmentToMoreAgreementSettingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The key is always put and never removed, so getArguments always writes termsList, even when
     * the array is null.
     */
    private ActionMoreMenuFragmentToMoreAgreementSettingFragment(Terms[] termsList) {
      this.arguments.put("termsList", termsList);
    }

    public ActionMoreMenuFragmentToMoreAgreementSettingFragment setTermsList(
        Terms[] termsList) {
      this.arguments.put("termsList", termsList);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("termsList")) {
        Terms[] termsList = (Terms[]) arguments.get("termsList");
        // Stored as a Parcelable array, so the receiving side has to copy the elements back into a
        // Terms[].
        __result.putParcelableArray("termsList", termsList);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreMenuFragment_to_moreAgreementSettingFragment;
    }

    @SuppressWarnings("unchecked")
    public Terms[] getTermsList() {
      return (Terms[]) arguments.get("termsList");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreMenuFragmentToMoreAgreementSettingFragment that = (ActionMoreMenuFragmentToMoreAgreementSettingFragment) object;
      if (arguments.containsKey("termsList") != that.arguments.containsKey("termsList")) {
        return false;
      }
      // Array equals is identity, so equal contents in distinct arrays do not make two actions
      // equal.
      if (getTermsList() != null ? !getTermsList().equals(that.getTermsList()) : that.getTermsList() != null) {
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
      result = 31 * result + Arrays.hashCode(getTermsList());
      // Mixing in the action id keeps hashCode consistent with equals, which also compares it.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The array prints as its type and identity hash rather than as its elements.
      return "ActionMoreMenuFragmentToMoreAgreementSettingFragment(actionId=" + getActionId() + "){"
          + "termsList=" + getTermsList()
          + "}";
    }
  }
}
