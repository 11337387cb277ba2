/*
 * Carries the one required navigation argument of the pickup-points map screen, a
 * PickupPointsMapArgs stored under the key "pickupPointsMapArgs" in an internal map. An instance
 * comes from fromBundle or fromSavedStateHandle when the screen reads its arguments, or from
 * Builder when a caller prepares them. toBundle and toSavedStateHandle write the value back under
 * the same key. Both reading paths reject a missing key or a null value. The Builder also rejects
 * null, so equals, hashCode and toString, which all read through the getter, see a non-null value.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs;

public class PickupPointsMapFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name that holds at most the single "pickupPointsMapArgs" entry;
   * toBundle, toSavedStateHandle and equals all test whether that key is present.
   */
  private final HashMap arguments = new HashMap();

  private PickupPointsMapFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later changes to the Builder do not reach
   * the built instance.
   */
  private PickupPointsMapFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PickupPointsMapFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PickupPointsMapFragmentArgs __result = new PickupPointsMapFragmentArgs();
    // Sets the class loader before any read, so the Bundle can rebuild the app's own argument type
    // when it unparcels the value.
    bundle.setClassLoader(PickupPointsMapFragmentArgs.class.getClassLoader());
    // Checks run in this order: a missing key throws IllegalArgumentException, then a type that is
    // neither Parcelable nor Serializable throws UnsupportedOperationException, then a stored null
    // throws IllegalArgumentException.
    if (bundle.containsKey("pickupPointsMapArgs")) {
      if (Parcelable.class.isAssignableFrom(PickupPointsMapArgs.class) || Serializable.class.isAssignableFrom(PickupPointsMapArgs.class)) {
        // bundle.get returns Object, so a value of another type under this key fails here with
        // ClassCastException rather than with the messages below.
        PickupPointsMapArgs pickupPointsMapArgs = (PickupPointsMapArgs) bundle.get("pickupPointsMapArgs");
        if (pickupPointsMapArgs == null) {
          throw new IllegalArgumentException("Argument \"pickupPointsMapArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("pickupPointsMapArgs", pickupPointsMapArgs);
      } else {
        throw new UnsupportedOperationException(PickupPointsMapArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"pickupPointsMapArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PickupPointsMapFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PickupPointsMapFragmentArgs __result = new PickupPointsMapFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and makes no type check; the handle
    // returns the stored object and the assignment casts it.
    if (savedStateHandle.contains("pickupPointsMapArgs")) {
      PickupPointsMapArgs pickupPointsMapArgs = savedStateHandle.get("pickupPointsMapArgs");
      if (pickupPointsMapArgs == null) {
        throw new IllegalArgumentException("Argument \"pickupPointsMapArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pickupPointsMapArgs", pickupPointsMapArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"pickupPointsMapArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PickupPointsMapArgs getPickupPointsMapArgs() {
    // The @NonNull holds because every construction path stores a non-null value under this key
    // before an instance exists.
    return (PickupPointsMapArgs) arguments.get("pickupPointsMapArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent key yields an empty Bundle rather than an error.
    if (arguments.containsKey("pickupPointsMapArgs")) {
      PickupPointsMapArgs pickupPointsMapArgs = (PickupPointsMapArgs) arguments.get("pickupPointsMapArgs");
      // Parcelable is chosen first when the type supports both; a null value also takes this
      // branch, and the cast of null passes.
      if (Parcelable.class.isAssignableFrom(PickupPointsMapArgs.class) || pickupPointsMapArgs == null) {
        __result.putParcelable("pickupPointsMapArgs", Parcelable.class.cast(pickupPointsMapArgs));
      } else if (Serializable.class.isAssignableFrom(PickupPointsMapArgs.class)) {
        __result.putSerializable("pickupPointsMapArgs", Serializable.class.cast(pickupPointsMapArgs));
      } else {
        throw new UnsupportedOperationException(PickupPointsMapArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows the same branch order as toBundle, so both outputs hold the value under the key that
    // fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pickupPointsMapArgs")) {
      PickupPointsMapArgs pickupPointsMapArgs = (PickupPointsMapArgs) arguments.get("pickupPointsMapArgs");
      if (Parcelable.class.isAssignableFrom(PickupPointsMapArgs.class) || pickupPointsMapArgs == null) {
        __result.set("pickupPointsMapArgs", Parcelable.class.cast(pickupPointsMapArgs));
      } else if (Serializable.class.isAssignableFrom(PickupPointsMapArgs.class)) {
        __result.set("pickupPointsMapArgs", Serializable.class.cast(pickupPointsMapArgs));
      } else {
        throw new UnsupportedOperationException(PickupPointsMapArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PickupPointsMapFragmentArgs that = (PickupPointsMapFragmentArgs) object;
    // Compares key presence first, then compares the values with equals, where two nulls count as
    // equal.
    if (arguments.containsKey("pickupPointsMapArgs") != that.arguments.containsKey("pickupPointsMapArgs")) {
      return false;
    }
    if (getPickupPointsMapArgs() != null ? !getPickupPointsMapArgs().equals(that.getPickupPointsMapArgs()) : that.getPickupPointsMapArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one argument this works out to 31 * 1 + h, that is 31 plus the value's hash, or 31 when
    // the value is null.
    result = 31 * result + (getPickupPointsMapArgs() != null ? getPickupPointsMapArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickupPointsMapFragmentArgs{"
        + "pickupPointsMapArgs=" + getPickupPointsMapArgs()
        + "}";
  }

  public static final class Builder {
    /**
     * The Builder's own map; build copies it, so one Builder can produce several independent
     * instances.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Copies an existing instance's entries, so setPickupPointsMapArgs can replace the value
     * without touching the original.
     */
    public Builder(PickupPointsMapFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull PickupPointsMapArgs pickupPointsMapArgs) {
      if (pickupPointsMapArgs == null) {
        throw new IllegalArgumentException("Argument \"pickupPointsMapArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointsMapArgs", pickupPointsMapArgs);
    }

    @NonNull
    public PickupPointsMapFragmentArgs build() {
      PickupPointsMapFragmentArgs result = new PickupPointsMapFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPickupPointsMapArgs(@NonNull PickupPointsMapArgs pickupPointsMapArgs) {
      if (pickupPointsMapArgs == null) {
        throw new IllegalArgumentException("Argument \"pickupPointsMapArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointsMapArgs", pickupPointsMapArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PickupPointsMapArgs getPickupPointsMapArgs() {
      return (PickupPointsMapArgs) arguments.get("pickupPointsMapArgs");
    }
  }
}
