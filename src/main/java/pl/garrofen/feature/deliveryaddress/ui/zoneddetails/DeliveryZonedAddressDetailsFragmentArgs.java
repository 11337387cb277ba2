/*
 * Carries the two navigation arguments of the zoned address details screen, a required mode and an
 * optional navigation source, in one untyped map keyed by "mode" and "navigationSource". Instances
 * come from a Bundle or SavedStateHandle through the static from methods, or from the nested
 * Builder. They are written back with toBundle or toSavedStateHandle under the same keys. The
 * typed getters cast map entries, so every writer must store only the matching type under each
 * key. Equality and hashing follow the two entries.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource;
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode;

public class DeliveryZonedAddressDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map read by the getters, the writers, equals and hashCode. A key that is present with a
   * null value counts differently from an absent key in the containsKey checks, and equals relies
   * on that difference.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used by the from methods, which fill the map before returning it.
   */
  private DeliveryZonedAddressDetailsFragmentArgs() {
  }

  /**
   * Copies the entries, so later Builder setters do not change an instance that was already built.
   */
  private DeliveryZonedAddressDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * "mode" must be present and non-null, or IllegalArgumentException is thrown. A missing
   * "navigationSource" is stored as null, so that key always exists in the result.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static DeliveryZonedAddressDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeliveryZonedAddressDetailsFragmentArgs __result = new DeliveryZonedAddressDetailsFragmentArgs();
    // Lets the bundle unmarshal the app's own Parcelable or Serializable classes when get is
    // called below.
    bundle.setClassLoader(DeliveryZonedAddressDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mode")) {
      // Tests the declared class, not the stored value, so the outcome is fixed for a given type.
      // An enum type passes the Serializable test because every Java enum is Serializable.
      if (Parcelable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class) 
          || Serializable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class)) {
        // get returns whatever object was stored, so a value of another type under "mode" fails
        // here with ClassCastException.
        DeliveryZonedAddressDetailsMode mode = (DeliveryZonedAddressDetailsMode) bundle.get("mode");
        if (mode == null) {
          throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("mode", mode);
      } else {
        throw new UnsupportedOperationException(DeliveryZonedAddressDetailsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("navigationSource")) {
      if (Parcelable.class.isAssignableFrom(DeliveryMethodNavigationSource.class) 
          || Serializable.class.isAssignableFrom(DeliveryMethodNavigationSource.class)) {
        DeliveryMethodNavigationSource navigationSource = (DeliveryMethodNavigationSource) bundle.get("navigationSource");
        __result.arguments.put("navigationSource", navigationSource);
      } else {
        throw new UnsupportedOperationException(DeliveryMethodNavigationSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("navigationSource", null);
    }
    return __result;
  }

  /**
   * Same contract as fromBundle, but a SavedStateHandle holds objects directly. No Parcelable or
   * Serializable check and no class loader step are made.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static DeliveryZonedAddressDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeliveryZonedAddressDetailsFragmentArgs __result = new DeliveryZonedAddressDetailsFragmentArgs();
    if (savedStateHandle.contains("mode")) {
      DeliveryZonedAddressDetailsMode mode = savedStateHandle.get("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("navigationSource")) {
      DeliveryMethodNavigationSource navigationSource = savedStateHandle.get("navigationSource");
      __result.arguments.put("navigationSource", navigationSource);
    } else {
      __result.arguments.put("navigationSource", null);
    }
    return __result;
  }

  /**
   * The non-null promise holds for instances from a from method or from a Builder that was given a
   * mode. The cast relies on only that type being stored under the key.
   */
  @NonNull
  public DeliveryZonedAddressDetailsMode getMode() {
    return (DeliveryZonedAddressDetailsMode) arguments.get("mode");
  }

  @Nullable
  public DeliveryMethodNavigationSource getNavigationSource() {
    return (DeliveryMethodNavigationSource) arguments.get("navigationSource");
  }

  /**
   * Writes each present key back under the same name so fromBundle can read it again. A Parcelable
   * type goes through putParcelable; otherwise a Serializable one goes through putSerializable.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mode")) {
      DeliveryZonedAddressDetailsMode mode = (DeliveryZonedAddressDetailsMode) arguments.get("mode");
      // A null value takes the putParcelable branch whatever the type, because Class.cast passes
      // null through and the stored entry is simply null.
      if (Parcelable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class) || mode == null) {
        __result.putParcelable("mode", (Parcelable) Parcelable.class.cast(mode));
      } else if (Serializable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class)) {
        __result.putSerializable("mode", (Serializable) Serializable.class.cast(mode));
      } else {
        throw new UnsupportedOperationException(DeliveryZonedAddressDetailsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("navigationSource")) {
      DeliveryMethodNavigationSource navigationSource = (DeliveryMethodNavigationSource) arguments.get("navigationSource");
      if (Parcelable.class.isAssignableFrom(DeliveryMethodNavigationSource.class) || navigationSource == null) {
        __result.putParcelable("navigationSource", (Parcelable) Parcelable.class.cast(navigationSource));
      } else if (Serializable.class.isAssignableFrom(DeliveryMethodNavigationSource.class)) {
        __result.putSerializable("navigationSource", (Serializable) Serializable.class.cast(navigationSource));
      } else {
        throw new UnsupportedOperationException(DeliveryMethodNavigationSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Puts an explicit null so the key exists in the bundle even when the map lacked it.
      __result.putSerializable("navigationSource", null);
    }
    return __result;
  }

  /**
   * Mirrors toBundle for a SavedStateHandle. The casts only pick the static type passed to set;
   * the stored object is the same one.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mode")) {
      DeliveryZonedAddressDetailsMode mode = (DeliveryZonedAddressDetailsMode) arguments.get("mode");
      if (Parcelable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class) || mode == null) {
        __result.set("mode", (Parcelable) Parcelable.class.cast(mode));
      } else if (Serializable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class)) {
        __result.set("mode", (Serializable) Serializable.class.cast(mode));
      } else {
        throw new UnsupportedOperationException(DeliveryZonedAddressDetailsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("navigationSource")) {
      DeliveryMethodNavigationSource navigationSource = (DeliveryMethodNavigationSource) arguments.get("navigationSource");
      if (Parcelable.class.isAssignableFrom(DeliveryMethodNavigationSource.class) || navigationSource == null) {
        __result.set("navigationSource", (Parcelable) Parcelable.class.cast(navigationSource));
      } else if (Serializable.class.isAssignableFrom(DeliveryMethodNavigationSource.class)) {
        __result.set("navigationSource", (Serializable) Serializable.class.cast(navigationSource));
      } else {
        throw new UnsupportedOperationException(DeliveryMethodNavigationSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("navigationSource", null);
    }
    return __result;
  }

  /**
   * Equal only if the classes are identical, each key is present in both or in neither, and the
   * values are equal or both null. A subclass instance never equals one of this class.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeliveryZonedAddressDetailsFragmentArgs that = (DeliveryZonedAddressDetailsFragmentArgs) object;
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    if (arguments.containsKey("navigationSource") != that.arguments.containsKey("navigationSource")) {
      return false;
    }
    if (getNavigationSource() != null ? !getNavigationSource().equals(that.getNavigationSource()) : that.getNavigationSource() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the two values with a 31 multiplier, counting null as 0. With both null: 31 * (31 * 1
   * + 0) + 0 = 961. Equal instances have equal values, so their hashes match.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getNavigationSource() != null ? getNavigationSource().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryZonedAddressDetailsFragmentArgs{"
        + "mode=" + getMode()
        + ", navigationSource=" + getNavigationSource()
        + "}";
  }

  /**
   * Mutable argument set used to create or alter an instance. The mode constructor and setMode
   * reject null, while navigationSource may be set to null. build copies the map, so one builder
   * can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, keeping key presence as it was.
     */
    public Builder(DeliveryZonedAddressDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull DeliveryZonedAddressDetailsMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
    }

    @NonNull
    public DeliveryZonedAddressDetailsFragmentArgs build() {
      DeliveryZonedAddressDetailsFragmentArgs result = new DeliveryZonedAddressDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMode(@NonNull DeliveryZonedAddressDetailsMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public Builder setNavigationSource(@Nullable DeliveryMethodNavigationSource navigationSource) {
      // Stores null as a present key, which equals treats differently from an absent key.
      this.arguments.put("navigationSource", navigationSource);
      return this;
    }

    @NonNull
    public DeliveryZonedAddressDetailsMode getMode() {
      return (DeliveryZonedAddressDetailsMode) arguments.get("mode");
    }

    @Nullable
    public DeliveryMethodNavigationSource getNavigationSource() {
      return (DeliveryMethodNavigationSource) arguments.get("navigationSource");
    }
  }
}
