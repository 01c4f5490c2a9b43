/*
 * Holds the termsList argument, a Terms array, for MoreAgreementSettingFragment and moves it
 * between a Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle fill a
 * private map and throw when the key is absent. toBundle and toSavedStateHandle write the value
 * back only when the key is present. Builder starts from an existing instance or an array and
 * passes its map to the private constructor, which copies it.
 */
package ai.asleep.android_aaron.presentation.more;

import ai.asleep.android_aaron.data.entity.response.Terms;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class MoreAgreementSettingFragmentArgs implements NavArgs {
  /**
   * Raw map of argument name to value; an absent key and a key holding null are distinct states.
   */
  private final HashMap arguments = new HashMap();

  private MoreAgreementSettingFragmentArgs() {
  }

  private MoreAgreementSettingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MoreAgreementSettingFragmentArgs fromBundle(Bundle bundle) {
    MoreAgreementSettingFragmentArgs __result = new MoreAgreementSettingFragmentArgs();
    // Needed so the Bundle can unparcel Terms objects with this app's class loader.
    bundle.setClassLoader(MoreAgreementSettingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("termsList")) {
      Terms[] termsList;
      // getParcelableArray yields Parcelable[], which cannot be cast to Terms[], so the elements
      // are copied into a new Terms array; arraycopy throws ArrayStoreException if any element is
      // not a Terms.
      Object[] __array = bundle.getParcelableArray("termsList");
      if (__array != null) {
        termsList = new Terms[__array.length];
        System.arraycopy(__array, 0, termsList, 0, __array.length);
      } else {
        // A stored null array is accepted and kept as a present-but-null argument.
        termsList = null;
      }
      __result.arguments.put("termsList", termsList);
    } else {
      // With no default value, a missing key fails at once.
      throw new IllegalArgumentException("Required argument \"termsList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static MoreAgreementSettingFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    MoreAgreementSettingFragmentArgs __result = new MoreAgreementSettingFragmentArgs();
    if (savedStateHandle.contains("termsList")) {
      Terms[] termsList;
      termsList = savedStateHandle.get("termsList");
      __result.arguments.put("termsList", termsList);
    } else {
      throw new IllegalArgumentException("Required argument \"termsList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Terms[] getTermsList() {
    return (Terms[]) arguments.get("termsList");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("termsList")) {
      Terms[] termsList = (Terms[]) arguments.get("termsList");
      __result.putParcelableArray("termsList", termsList);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("termsList")) {
      Terms[] termsList = (Terms[]) arguments.get("termsList");
      __result.set("termsList", termsList);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MoreAgreementSettingFragmentArgs that = (MoreAgreementSettingFragmentArgs) object;
    // Presence is checked first because getTermsList returns null both for an absent key and for a
    // null value.
    if (arguments.containsKey("termsList") != that.arguments.containsKey("termsList")) {
      return false;
    }
    // Array equals is identity, so only the same array instance, or null on both sides, passes.
    if (getTermsList() != null ? !getTermsList().equals(that.getTermsList()) : that.getTermsList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode gives 0 for null, so an absent or null termsList hashes to 31 * 1 + 0 = 31.
    result = 31 * result + Arrays.hashCode(getTermsList());
    return result;
  }

  @Override
  public String toString() {
    return "MoreAgreementSettingFragmentArgs{"
        + "termsList=" + getTermsList()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(MoreAgreementSettingFragmentArgs original) {
      // Copies map entries only, so the copy and the original share the same Terms[] reference.
      this.arguments.putAll(original.arguments);
    }

    public Builder(Terms[] termsList) {
      this.arguments.put("termsList", termsList);
    }

    public MoreAgreementSettingFragmentArgs build() {
      MoreAgreementSettingFragmentArgs result = new MoreAgreementSettingFragmentArgs(arguments);
      return result;
    }

    public Builder setTermsList(Terms[] termsList) {
      this.arguments.put("termsList", termsList);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Terms[] getTermsList() {
      return (Terms[]) arguments.get("termsList");
    }
  }
}
