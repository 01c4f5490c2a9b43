/*
 * Carries the single boolean navigation argument startTrack for the precondition screen, stored in
 * an internal map under the key "startTrack". fromBundle and fromSavedStateHandle read the value
 * in and default it to false when it is absent. toBundle and toSavedStateHandle write it out and
 * also write false when the map lacks the key. Builder fills its own map, and build copies that
 * map into a new instance.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PreconditionFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. Both from methods always insert startTrack, but a
   * Builder on which setStartTrack was never called leaves it absent.
   */
  private final HashMap arguments = new HashMap();

  private PreconditionFragmentArgs() {
  }

  private PreconditionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PreconditionFragmentArgs fromBundle(Bundle bundle) {
    PreconditionFragmentArgs __result = new PreconditionFragmentArgs();
    // Sets the class loader before reading, so the Bundle can unmarshal its contents with this
    // app's classes.
    bundle.setClassLoader(PreconditionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("startTrack")) {
      boolean startTrack;
      startTrack = bundle.getBoolean("startTrack");
      __result.arguments.put("startTrack", startTrack);
    } else {
      // A missing key falls back to false, so a Bundle without startTrack still produces a usable
      // object.
      __result.arguments.put("startTrack", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PreconditionFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    PreconditionFragmentArgs __result = new PreconditionFragmentArgs();
    if (savedStateHandle.contains("startTrack")) {
      boolean startTrack;
      // Casts to Boolean and then unboxes, so a stored null or non-Boolean value throws here.
      startTrack = (Boolean) savedStateHandle.get("startTrack");
      __result.arguments.put("startTrack", startTrack);
    } else {
      __result.arguments.put("startTrack", false);
    }
    return __result;
  }

  public boolean getStartTrack() {
    // Unboxes the stored value; if startTrack was never put into the map, this throws a
    // NullPointerException.
    return (boolean) arguments.get("startTrack");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("startTrack")) {
      boolean startTrack = (boolean) arguments.get("startTrack");
      __result.putBoolean("startTrack", startTrack);
    } else {
      // Writes false when the key is absent, so the returned Bundle always contains startTrack.
      __result.putBoolean("startTrack", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("startTrack")) {
      boolean startTrack = (boolean) arguments.get("startTrack");
      __result.set("startTrack", startTrack);
    } else {
      __result.set("startTrack", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PreconditionFragmentArgs that = (PreconditionFragmentArgs) object;
    // The key's presence must agree between the two objects before their values are compared.
    if (arguments.containsKey("startTrack") != that.arguments.containsKey("startTrack")) {
      return false;
    }
    if (getStartTrack() != that.getStartTrack()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes only the flag: true gives 31*1+1 = 32, and false gives 31.
    result = 31 * result + (getStartTrack() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PreconditionFragmentArgs{"
        + "startTrack=" + getStartTrack()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(PreconditionFragmentArgs original) {
      // Copies the entries, so later setter calls on this Builder do not change original.
      this.arguments.putAll(original.arguments);
    }

    public PreconditionFragmentArgs build() {
      // The constructor copies this map, so reusing the Builder after build does not alter the
      // returned args.
      PreconditionFragmentArgs result = new PreconditionFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public PreconditionFragmentArgs.Builder setStartTrack(boolean startTrack) {
      this.arguments.put("startTrack", startTrack);
      return this;
    }

    public boolean getStartTrack() {
      return (boolean) arguments.get("startTrack");
    }
  }
}
