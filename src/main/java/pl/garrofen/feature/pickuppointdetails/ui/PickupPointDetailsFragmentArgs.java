/*
 * Carries the one navigation argument of the pickup point details screen, a non-null
 * UiPickupPoint, between a Bundle, a SavedStateHandle and typed code. The readers take the key
 * "pickupPointDetails" and throw if it is absent or null; the writers store it back, trying
 * Parcelable before Serializable. All state sits in one HashMap keyed by argument name, which the
 * getter, equals, hashCode and toString share, and the nested Builder copies it to create or
 * change instances.
 */
package pl.garrofen.feature.pickuppointdetails.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;

public class PickupPointDetailsFragmentArgs implements NavArgs {
  /**
   * Key presence means the argument was supplied; equals and both writers check presence before
   * using the value.
   */
  private final HashMap arguments = new HashMap();

  private PickupPointDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PickupPointDetailsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PickupPointDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PickupPointDetailsFragmentArgs __result = new PickupPointDetailsFragmentArgs();
    // Set before reading so the stored UiPickupPoint is unparcelled or deserialized with this
    // app's classes.
    bundle.setClassLoader(PickupPointDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pickupPointDetails")) {
      // Fails up front if UiPickupPoint can be stored neither way, since such a value could not
      // have been put in a Bundle.
      if (!Parcelable.class.isAssignableFrom(UiPickupPoint.class) && !Serializable.class.isAssignableFrom(UiPickupPoint.class)) {
        throw new UnsupportedOperationException(UiPickupPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      UiPickupPoint pickupPointDetails;
      // A present key holding a null value passes this cast and is caught by the null check below.
      pickupPointDetails = (UiPickupPoint) bundle.get("pickupPointDetails");
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pickupPointDetails", pickupPointDetails);
    } else {
      // No default exists, so a Bundle without the key is an error rather than an empty argument
      // set.
      throw new IllegalArgumentException("Required argument \"pickupPointDetails\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PickupPointDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PickupPointDetailsFragmentArgs __result = new PickupPointDetailsFragmentArgs();
    // Unlike fromBundle, no class loader is set and no storage-type check is made; the value is
    // read as already held by the handle.
    if (savedStateHandle.contains("pickupPointDetails")) {
      UiPickupPoint pickupPointDetails;
      pickupPointDetails = (UiPickupPoint) savedStateHandle.get("pickupPointDetails");
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pickupPointDetails", pickupPointDetails);
    } else {
      throw new IllegalArgumentException("Required argument \"pickupPointDetails\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UiPickupPoint getPickupPointDetails() {
    // Every public construction route stores a non-null value here, so the NonNull mark holds.
    return (UiPickupPoint) arguments.get("pickupPointDetails");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes nothing when the key is absent, giving an empty Bundle rather than a null entry.
    if (arguments.containsKey("pickupPointDetails")) {
      UiPickupPoint pickupPointDetails = (UiPickupPoint) arguments.get("pickupPointDetails");
      // Parcelable goes first; a null value also takes this branch, since casting null succeeds.
      if (Parcelable.class.isAssignableFrom(UiPickupPoint.class) || pickupPointDetails == null) {
        __result.putParcelable("pickupPointDetails", (Parcelable) Parcelable.class.cast(pickupPointDetails));
      } else if (Serializable.class.isAssignableFrom(UiPickupPoint.class)) {
        __result.putSerializable("pickupPointDetails", (Serializable) Serializable.class.cast(pickupPointDetails));
      } else {
        throw new UnsupportedOperationException(UiPickupPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pickupPointDetails")) {
      UiPickupPoint pickupPointDetails = (UiPickupPoint) arguments.get("pickupPointDetails");
      // Same type order as toBundle, so both targets hold the value in the same form.
      if (Parcelable.class.isAssignableFrom(UiPickupPoint.class) || pickupPointDetails == null) {
        __result.set("pickupPointDetails", (Parcelable) Parcelable.class.cast(pickupPointDetails));
      } else if (Serializable.class.isAssignableFrom(UiPickupPoint.class)) {
        __result.set("pickupPointDetails", (Serializable) Serializable.class.cast(pickupPointDetails));
      } else {
        throw new UnsupportedOperationException(UiPickupPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PickupPointDetailsFragmentArgs that = (PickupPointDetailsFragmentArgs) object;
    // Presence is compared first, so an instance holding the key with a null value differs from
    // one lacking the key.
    if (arguments.containsKey("pickupPointDetails") != that.arguments.containsKey("pickupPointDetails")) {
      return false;
    }
    // Null-safe comparison in which two null values count as equal.
    if (getPickupPointDetails() != null ? !getPickupPointDetails().equals(that.getPickupPointDetails()) : that.getPickupPointDetails() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Over the single argument, a point whose hash is 5 gives 31 * 1 + 5 = 36, and null gives 31.
    result = 31 * result + (getPickupPointDetails() != null ? getPickupPointDetails().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickupPointDetailsFragmentArgs{"
        + "pickupPointDetails=" + getPickupPointDetails()
        + "}";
  }

  /**
   * Mutable staging map for building or copying argument sets, since the outer class offers no
   * setters.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PickupPointDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UiPickupPoint pickupPointDetails) {
      // Rejects null eagerly so a built instance never holds null under the key.
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
    }

    @NonNull
    public PickupPointDetailsFragmentArgs build() {
      // The constructor copies the map, so this Builder can keep changing after build without
      // affecting the result.
      PickupPointDetailsFragmentArgs result = new PickupPointDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPickupPointDetails(@NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UiPickupPoint getPickupPointDetails() {
      return (UiPickupPoint) arguments.get("pickupPointDetails");
    }
  }
}
