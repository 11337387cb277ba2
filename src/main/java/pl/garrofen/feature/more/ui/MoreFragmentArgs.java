/*
 * Holds the one navigation argument of this screen, the boolean "openSurveys", in a raw map keyed
 * by argument name. It converts that map to and from a Bundle or a SavedStateHandle, and treats a
 * missing key as false in every conversion. Builder fills its own map, and build hands that map to
 * the private constructor, which copies it.
 */
package pl.garrofen.feature.more.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MoreFragmentArgs implements NavArgs {
  /**
   * Values are boxed Booleans. The map is raw, so every reader casts and unboxes.
   */
  private final HashMap arguments = new HashMap();

  private MoreFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MoreFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MoreFragmentArgs __result = new MoreFragmentArgs();
    bundle.setClassLoader(MoreFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("openSurveys")) {
      boolean openSurveys;
      openSurveys = bundle.getBoolean("openSurveys");
      __result.arguments.put("openSurveys", openSurveys);
    } else {
      __result.arguments.put("openSurveys", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MoreFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    MoreFragmentArgs __result = new MoreFragmentArgs();
    if (savedStateHandle.contains("openSurveys")) {
      boolean openSurveys;
      // The stored Boolean is unboxed here. If the key is present but mapped to null, this throws
      // NullPointerException instead of falling back to false.
      openSurveys = savedStateHandle.<Boolean>get("openSurveys");
      __result.arguments.put("openSurveys", openSurveys);
    } else {
      __result.arguments.put("openSurveys", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getOpenSurveys() {
    // Instances from fromBundle and fromSavedStateHandle always hold the key. An instance built
    // from a no-arg Builder without setOpenSurveys has no key, so this cast unboxes null and
    // throws NullPointerException.
    return (boolean) arguments.get("openSurveys");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A missing key is written as false, so fromBundle(toBundle()) returns an equal instance.
    if (arguments.containsKey("openSurveys")) {
      boolean openSurveys = (boolean) arguments.get("openSurveys");
      __result.putBoolean("openSurveys", openSurveys);
    } else {
      __result.putBoolean("openSurveys", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openSurveys")) {
      boolean openSurveys = (boolean) arguments.get("openSurveys");
      __result.set("openSurveys", openSurveys);
    } else {
      __result.set("openSurveys", false);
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
    MoreFragmentArgs that = (MoreFragmentArgs) object;
    // Presence of the key is compared before the value, so the value is read only when both
    // instances agree on it.
    if (arguments.containsKey("openSurveys") != that.arguments.containsKey("openSurveys")) {
      return false;
    }
    if (getOpenSurveys() != that.getOpenSurveys()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With one field, true hashes to 31 * 1 + 1 = 32 and false to 31.
    result = 31 * result + (getOpenSurveys() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "MoreFragmentArgs{"
        + "openSurveys=" + getOpenSurveys()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MoreFragmentArgs original) {
      // The map entries are copied, so later setters on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MoreFragmentArgs build() {
      MoreFragmentArgs result = new MoreFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOpenSurveys(boolean openSurveys) {
      this.arguments.put("openSurveys", openSurveys);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenSurveys() {
      // This has the same rule as the outer getter: it throws NullPointerException if
      // setOpenSurveys was never called on a Builder made with the no-arg constructor.
      return (boolean) arguments.get("openSurveys");
    }
  }
}
