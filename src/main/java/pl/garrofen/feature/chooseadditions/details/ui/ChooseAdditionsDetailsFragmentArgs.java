/*
 * Carries the one required navigation argument for the choose-additions details screen: a value of
 * the model type of the same simple name from the ui.model package. It is stored in a map under
 * the key "chooseAdditionsDetailsFragmentArgs". The value is read from a Bundle or
 * SavedStateHandle, or built through Builder, and written back with toBundle or
 * toSavedStateHandle. Every path shown rejects a missing or null value, so each instance holds a
 * non-null value under that key.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ChooseAdditionsDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map holding the single argument; the key string must match in every read and write below.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ChooseAdditionsDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChooseAdditionsDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance; the
    // argument value itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChooseAdditionsDetailsFragmentArgs fromBundle(Bundle bundle) {
    ChooseAdditionsDetailsFragmentArgs __result = new ChooseAdditionsDetailsFragmentArgs();
    // Sets this class's loader on the bundle so that custom Parcelable or Serializable values can
    // be recreated when read.
    bundle.setClassLoader(ChooseAdditionsDetailsFragmentArgs.class.getClassLoader());
    // A missing key throws IllegalArgumentException, because the argument has no default value.
    if (bundle.containsKey("chooseAdditionsDetailsFragmentArgs")) {
      // The value can only travel through a Bundle if the model type is Parcelable or
      // Serializable; otherwise an UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class) || Serializable.class.isAssignableFrom(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class)) {
        pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs = (pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs) bundle.get("chooseAdditionsDetailsFragmentArgs");
        // A key present with a null value is also rejected, keeping the non-null invariant.
        if (chooseAdditionsDetailsFragmentArgs == null) {
          throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
      } else {
        throw new UnsupportedOperationException(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"chooseAdditionsDetailsFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ChooseAdditionsDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ChooseAdditionsDetailsFragmentArgs __result = new ChooseAdditionsDetailsFragmentArgs();
    // Same rules as fromBundle, but there is no class-loader step and no type check, since
    // SavedStateHandle.get returns the stored object as is.
    if (savedStateHandle.contains("chooseAdditionsDetailsFragmentArgs")) {
      pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs = savedStateHandle.get("chooseAdditionsDetailsFragmentArgs");
      if (chooseAdditionsDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"chooseAdditionsDetailsFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs getChooseAdditionsDetailsFragmentArgs() {
    // Returns the stored value without checks; given the invariant it is never null for instances
    // made through the shown paths.
    return (pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs) arguments.get("chooseAdditionsDetailsFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present given the invariant, so the resulting bundle normally holds
    // exactly one entry.
    if (arguments.containsKey("chooseAdditionsDetailsFragmentArgs")) {
      pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs = (pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs) arguments.get("chooseAdditionsDetailsFragmentArgs");
      // Parcelable is tried before Serializable, so a type that is both is written with
      // putParcelable; a null value would also take this branch.
      if (Parcelable.class.isAssignableFrom(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class) || chooseAdditionsDetailsFragmentArgs == null) {
        __result.putParcelable("chooseAdditionsDetailsFragmentArgs", Parcelable.class.cast(chooseAdditionsDetailsFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class)) {
        __result.putSerializable("chooseAdditionsDetailsFragmentArgs", Serializable.class.cast(chooseAdditionsDetailsFragmentArgs));
      } else {
        throw new UnsupportedOperationException(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("chooseAdditionsDetailsFragmentArgs")) {
      pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs = (pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs) arguments.get("chooseAdditionsDetailsFragmentArgs");
      // Mirrors toBundle's choice of Parcelable first, then Serializable, but writes into a new
      // SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class) || chooseAdditionsDetailsFragmentArgs == null) {
        __result.set("chooseAdditionsDetailsFragmentArgs", Parcelable.class.cast(chooseAdditionsDetailsFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class)) {
        __result.set("chooseAdditionsDetailsFragmentArgs", Serializable.class.cast(chooseAdditionsDetailsFragmentArgs));
      } else {
        throw new UnsupportedOperationException(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass comparison rather than instanceof, so a subclass instance never equals a
    // ChooseAdditionsDetailsFragmentArgs.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChooseAdditionsDetailsFragmentArgs that = (ChooseAdditionsDetailsFragmentArgs) object;
    // Two instances differ if only one holds the key, even before the values are compared.
    if (arguments.containsKey("chooseAdditionsDetailsFragmentArgs") != that.arguments.containsKey("chooseAdditionsDetailsFragmentArgs")) {
      return false;
    }
    // Null-safe comparison that delegates to the model's equals; for example, two instances
    // wrapping equal models are equal.
    if (getChooseAdditionsDetailsFragmentArgs() != null ? !getChooseAdditionsDetailsFragmentArgs().equals(that.getChooseAdditionsDetailsFragmentArgs()) : that.getChooseAdditionsDetailsFragmentArgs() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1, so the result is 31 plus the model's hash; for example, a model hash of 5 gives
    // 36, and a null value gives 31.
    result = 31 * result + (getChooseAdditionsDetailsFragmentArgs() != null ? getChooseAdditionsDetailsFragmentArgs().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ChooseAdditionsDetailsFragmentArgs{"
        + "chooseAdditionsDetailsFragmentArgs=" + getChooseAdditionsDetailsFragmentArgs()
        + "}";
  }

  /**
   * Builds instances with a set argument, either from a fresh value or by copying an existing
   * instance.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ChooseAdditionsDetailsFragmentArgs original) {
      // Copies the entries of the existing instance, so setting a new value here leaves that
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
      // Rejects null so that a built instance always satisfies the non-null invariant.
      if (chooseAdditionsDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ChooseAdditionsDetailsFragmentArgs build() {
      // The constructor copies this map, so the builder can be changed and reused after build
      // without altering earlier results.
      ChooseAdditionsDetailsFragmentArgs result = new ChooseAdditionsDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setChooseAdditionsDetailsFragmentArgs(@NonNull pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
      // Same null check as the value constructor; returns this so calls can be chained.
      if (chooseAdditionsDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs getChooseAdditionsDetailsFragmentArgs() {
      // Reads the Builder's own map, which may differ from any instance already built.
      return (pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs) arguments.get("chooseAdditionsDetailsFragmentArgs");
    }
  }
}
