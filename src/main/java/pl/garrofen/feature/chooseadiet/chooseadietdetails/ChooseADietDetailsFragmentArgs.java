/*
 * Holds the single required navigation argument "diet", a UiChooseADiet, and converts it between a
 * Bundle, a SavedStateHandle and this object. The value lives in a raw HashMap under the key
 * "diet". fromBundle, fromSavedStateHandle and Builder fill that map, while toBundle and
 * toSavedStateHandle write it back out. fromBundle, fromSavedStateHandle and both Builder paths
 * that take a diet reject a missing or null diet with IllegalArgumentException. equals, hashCode
 * and toString all read the value through getDiet.
 */
package pl.garrofen.feature.chooseadiet.chooseadietdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.order.ui.model.UiChooseADiet;

public class ChooseADietDetailsFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; getDiet casts on read, so only UiChooseADiet values may be
   * stored under "diet".
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ChooseADietDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChooseADietDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setDiet calls on the builder do
    // not change an already built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChooseADietDetailsFragmentArgs fromBundle(Bundle bundle) {
    ChooseADietDetailsFragmentArgs __result = new ChooseADietDetailsFragmentArgs();
    // The class loader is set before reading so the bundle can recreate the app's own
    // UiChooseADiet type.
    bundle.setClassLoader(ChooseADietDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("diet")) {
      // Fails fast with UnsupportedOperationException if UiChooseADiet is neither Parcelable nor
      // Serializable, since a Bundle could not carry it.
      if (!Parcelable.class.isAssignableFrom(UiChooseADiet.class) && !Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
        throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      UiChooseADiet diet;
      // Bundle.get returns Object, so the cast throws ClassCastException if another type sits
      // under "diet".
      diet = (UiChooseADiet) bundle.get("diet");
      // A key that is present but holds null is rejected just like a missing key, because diet is
      // declared non-null.
      if (diet == null) {
        throw new IllegalArgumentException("Argument \"diet\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("diet", diet);
    } else {
      throw new IllegalArgumentException("Required argument \"diet\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ChooseADietDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ChooseADietDetailsFragmentArgs __result = new ChooseADietDetailsFragmentArgs();
    // Same rules as fromBundle: the key must exist and its value must be non-null, or
    // IllegalArgumentException is thrown.
    if (savedStateHandle.contains("diet")) {
      UiChooseADiet diet;
      diet = (UiChooseADiet) savedStateHandle.get("diet");
      if (diet == null) {
        throw new IllegalArgumentException("Argument \"diet\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("diet", diet);
    } else {
      throw new IllegalArgumentException("Required argument \"diet\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiChooseADiet getDiet() {
    // Returns null only if the map lacks "diet", which the factory methods and the value-taking
    // Builder paths do not allow.
    return (UiChooseADiet) arguments.get("diet");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("diet")) {
      UiChooseADiet diet = (UiChooseADiet) arguments.get("diet");
      // Parcelable is tried first. The diet == null clause sends a null value to putParcelable
      // instead of the Serializable or error branches.
      if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || diet == null) {
        __result.putParcelable("diet", (Parcelable) Parcelable.class.cast(diet));
      } else if (Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
        __result.putSerializable("diet", (Serializable) Serializable.class.cast(diet));
      } else {
        throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("diet")) {
      UiChooseADiet diet = (UiChooseADiet) arguments.get("diet");
      if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || diet == null) {
        // Uses the same branch order as toBundle, but writes into a fresh SavedStateHandle.
        __result.set("diet", (Parcelable) Parcelable.class.cast(diet));
      } else if (Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
        __result.set("diet", (Serializable) Serializable.class.cast(diet));
      } else {
        throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ChooseADietDetailsFragmentArgs that = (ChooseADietDetailsFragmentArgs) object;
    // Key presence is compared first. Then the diet values are compared with equals, and two nulls
    // count as equal.
    if (arguments.containsKey("diet") != that.arguments.containsKey("diet")) {
      return false;
    }
    if (getDiet() != null ? !getDiet().equals(that.getDiet()) : that.getDiet() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null diet contributes 0, so the hash is 31 * 1 + 0 = 31. Otherwise it is 31 plus the
    // diet's hash, which keeps it consistent with equals.
    result = 31 * result + (getDiet() != null ? getDiet().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseADietDetailsFragmentArgs{"
        + "diet=" + getDiet()
        + "}";
  }

  /**
   * Starts from either a non-null diet or a copy of an existing instance's map; build() copies the
   * map into a new args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ChooseADietDetailsFragmentArgs original) {
      // Copies the entries, so setDiet on this builder leaves the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(UiChooseADiet diet) {
      if (diet == null) {
        throw new IllegalArgumentException("Argument \"diet\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("diet", diet);
    }

    public ChooseADietDetailsFragmentArgs build() {
      ChooseADietDetailsFragmentArgs result = new ChooseADietDetailsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setDiet(UiChooseADiet diet) {
      // Same non-null rule as the constructor; it returns this so calls can be chained.
      if (diet == null) {
        throw new IllegalArgumentException("Argument \"diet\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("diet", diet);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UiChooseADiet getDiet() {
      return (UiChooseADiet) arguments.get("diet");
    }
  }
}
