/*
 * Carries the one required navigation argument of the auto-pay screen, an AutoPayData stored under
 * the key "AutoPayData" in an internal map. Instances come from fromBundle or
 * fromSavedStateHandle, which read and check the argument, or from Builder, which takes it
 * directly; toBundle and toSavedStateHandle write it back out. Every creation path in this class
 * either stores a non-null value under the key or throws, so getAutoPayData returns non-null for
 * these instances. equals and hashCode depend only on that value.
 */
package pl.garrofen.feature.autopay.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.autopay.ui.model.AutoPayData;

public class AutoPayFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; values are cast back on every read, which is why several
   * methods suppress unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  private AutoPayFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to a builder's map do not reach the built arguments; the
   * AutoPayData object itself is shared, not copied.
   */
  private AutoPayFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AutoPayFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AutoPayFragmentArgs __result = new AutoPayFragmentArgs();
    // The class loader is set before any read so the Bundle can rebuild app-defined Parcelable or
    // Serializable values such as AutoPayData.
    bundle.setClassLoader(AutoPayFragmentArgs.class.getClassLoader());
    // Fails in three ways: a missing key and a null value throw IllegalArgumentException, while a
    // type that is neither Parcelable nor Serializable throws UnsupportedOperationException.
    if (bundle.containsKey("AutoPayData")) {
      // This test looks only at the class, not the value, so for a given AutoPayData type it takes
      // the same branch on every call.
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || Serializable.class.isAssignableFrom(AutoPayData.class)) {
        AutoPayData autoPayData = (AutoPayData) bundle.get("AutoPayData");
        if (autoPayData == null) {
          throw new IllegalArgumentException("Argument \"AutoPayData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("AutoPayData", autoPayData);
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"AutoPayData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AutoPayFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AutoPayFragmentArgs __result = new AutoPayFragmentArgs();
    // Unlike fromBundle, no class loader is set and no Parcelable or Serializable check is made;
    // the stored value is taken as it is.
    if (savedStateHandle.contains("AutoPayData")) {
      AutoPayData autoPayData = savedStateHandle.get("AutoPayData");
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"AutoPayData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AutoPayData", autoPayData);
    } else {
      throw new IllegalArgumentException("Required argument \"AutoPayData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AutoPayData getAutoPayData() {
    return (AutoPayData) arguments.get("AutoPayData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // With the creation paths in this class the key is always present, so the bundle always gets
    // an entry.
    if (arguments.containsKey("AutoPayData")) {
      AutoPayData autoPayData = (AutoPayData) arguments.get("AutoPayData");
      // Parcelable is preferred, and a null value also goes this way as a null Parcelable entry.
      // For example, a Parcelable AutoPayData goes through putParcelable, while one that is only
      // Serializable goes through putSerializable.
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
        __result.putParcelable("AutoPayData", Parcelable.class.cast(autoPayData));
      } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
        __result.putSerializable("AutoPayData", Serializable.class.cast(autoPayData));
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("AutoPayData")) {
      AutoPayData autoPayData = (AutoPayData) arguments.get("AutoPayData");
      // Same choice as toBundle; the cast only checks the value's type before it is stored in the
      // handle.
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
        __result.set("AutoPayData", Parcelable.class.cast(autoPayData));
      } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
        __result.set("AutoPayData", Serializable.class.cast(autoPayData));
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AutoPayFragmentArgs that = (AutoPayFragmentArgs) object;
    // Key presence is compared first, so an instance lacking the key never equals one holding it,
    // even if both getters would return null.
    if (arguments.containsKey("AutoPayData") != that.arguments.containsKey("AutoPayData")) {
      return false;
    }
    if (getAutoPayData() != null ? !getAutoPayData().equals(that.getAutoPayData()) : that.getAutoPayData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: if the AutoPayData hash is 7, the result is 31 * 1 + 7 = 38; a null value gives 31.
    // Using only the value keeps it consistent with equals.
    result = 31 * result + (getAutoPayData() != null ? getAutoPayData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutoPayFragmentArgs{"
        + "AutoPayData=" + getAutoPayData()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries; the map is copied, so setters on the builder
     * leave the original unchanged.
     */
    public Builder(AutoPayFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AutoPayData AutoPayData) {
      // The runtime check backs the @NonNull annotation, which by itself does not stop a null from
      // being passed.
      if (AutoPayData == null) {
        throw new IllegalArgumentException("Argument \"AutoPayData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AutoPayData", AutoPayData);
    }

    @NonNull
    public AutoPayFragmentArgs build() {
      // Each build() copies the current map, so a builder can be reused and results built earlier
      // keep their values.
      AutoPayFragmentArgs result = new AutoPayFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAutoPayData(@NonNull AutoPayData AutoPayData) {
      if (AutoPayData == null) {
        throw new IllegalArgumentException("Argument \"AutoPayData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AutoPayData", AutoPayData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AutoPayData getAutoPayData() {
      return (AutoPayData) arguments.get("AutoPayData");
    }
  }
}
