/*
 * Carries the optional selectedDeliveryAddress navigation argument for the delivery address
 * details screen. It converts that argument between a Bundle, a SavedStateHandle and this object.
 * fromBundle() and fromSavedStateHandle() read the key and store null when it is absent, so parsed
 * instances always contain the key. toBundle() and toSavedStateHandle() write the value back out.
 * The Builder fills the same HashMap-backed store, and equals() also compares key presence while
 * hashCode() uses only the address value.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress;

public class DeliveryAddressDetailsFragmentArgs implements NavArgs {
  /**
   * Raw HashMap keyed by argument name, whose only key here is "selectedDeliveryAddress". A
   * present key with a null value means the argument was given as null, which is not the same as
   * the key being absent.
   */
  private final HashMap arguments = new HashMap();

  private DeliveryAddressDetailsFragmentArgs() {
  }

  /**
   * Copies the given map, so later changes to a Builder do not alter an instance it already built.
   */
  private DeliveryAddressDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DeliveryAddressDetailsFragmentArgs fromBundle(Bundle bundle) {
    DeliveryAddressDetailsFragmentArgs __result = new DeliveryAddressDetailsFragmentArgs();
    // Sets the class loader before reading, so that unparcelling the stored address uses this
    // class's loader.
    bundle.setClassLoader(DeliveryAddressDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedDeliveryAddress")) {
      UiDeliveryAddress selectedDeliveryAddress;
      // This is a runtime type check. If UiDeliveryAddress is neither Parcelable nor Serializable,
      // the method throws instead of casting.
      if (Parcelable.class.isAssignableFrom(UiDeliveryAddress.class) || Serializable.class.isAssignableFrom(UiDeliveryAddress.class)) {
        selectedDeliveryAddress = (UiDeliveryAddress) bundle.get("selectedDeliveryAddress");
      } else {
        throw new UnsupportedOperationException(UiDeliveryAddress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("selectedDeliveryAddress", selectedDeliveryAddress);
    } else {
      // An absent key still records null, so getSelectedDeliveryAddress() returns null and
      // toBundle() later writes the key.
      __result.arguments.put("selectedDeliveryAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static DeliveryAddressDetailsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    DeliveryAddressDetailsFragmentArgs __result = new DeliveryAddressDetailsFragmentArgs();
    // Unlike fromBundle(), this path does no Parcelable or Serializable check and casts the stored
    // value directly. A missing key again becomes null.
    if (savedStateHandle.contains("selectedDeliveryAddress")) {
      UiDeliveryAddress selectedDeliveryAddress;
      // A stored value of another type would throw ClassCastException here.
      selectedDeliveryAddress = (UiDeliveryAddress) savedStateHandle.get("selectedDeliveryAddress");
      __result.arguments.put("selectedDeliveryAddress", selectedDeliveryAddress);
    } else {
      __result.arguments.put("selectedDeliveryAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiDeliveryAddress getSelectedDeliveryAddress() {
    // Returns null both when the argument was set to null and when the key was never set.
    return (UiDeliveryAddress) arguments.get("selectedDeliveryAddress");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedDeliveryAddress")) {
      UiDeliveryAddress selectedDeliveryAddress = (UiDeliveryAddress) arguments.get("selectedDeliveryAddress");
      // A null address takes this branch whatever its type, so putParcelable stores a null entry
      // under the key.
      if (Parcelable.class.isAssignableFrom(UiDeliveryAddress.class) || selectedDeliveryAddress == null) {
        __result.putParcelable("selectedDeliveryAddress", Parcelable.class.cast(selectedDeliveryAddress));
      } else if (Serializable.class.isAssignableFrom(UiDeliveryAddress.class)) {
        __result.putSerializable("selectedDeliveryAddress", Serializable.class.cast(selectedDeliveryAddress));
      } else {
        throw new UnsupportedOperationException(UiDeliveryAddress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no key in the map, for example from a Builder where no address was set, the bundle
      // still gets the key with a null value.
      __result.putSerializable("selectedDeliveryAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("selectedDeliveryAddress")) {
      UiDeliveryAddress selectedDeliveryAddress = (UiDeliveryAddress) arguments.get("selectedDeliveryAddress");
      // Uses the same branch choice as toBundle(): a Parcelable type or a null value is stored as
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(UiDeliveryAddress.class) || selectedDeliveryAddress == null) {
        __result.set("selectedDeliveryAddress", Parcelable.class.cast(selectedDeliveryAddress));
      } else if (Serializable.class.isAssignableFrom(UiDeliveryAddress.class)) {
        __result.set("selectedDeliveryAddress", Serializable.class.cast(selectedDeliveryAddress));
      } else {
        throw new UnsupportedOperationException(UiDeliveryAddress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is written as an explicit null entry.
      __result.set("selectedDeliveryAddress", null);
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
    DeliveryAddressDetailsFragmentArgs that = (DeliveryAddressDetailsFragmentArgs) object;
    // Two instances are unequal if only one has the key, even when both addresses read as null.
    // For example, new Builder().build() is not equal to fromBundle(new Bundle()).
    if (arguments.containsKey("selectedDeliveryAddress") != that.arguments.containsKey("selectedDeliveryAddress")) {
      return false;
    }
    // Compares the two addresses null-safely through UiDeliveryAddress.equals().
    if (getSelectedDeliveryAddress() != null ? !getSelectedDeliveryAddress().equals(that.getSelectedDeliveryAddress()) : that.getSelectedDeliveryAddress() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Key presence is not hashed. The two unequal instances from equals() therefore both hash to
    // 31 * 1 + 0 = 31 when the address is null, which the equals/hashCode contract allows.
    result = 31 * result + ((getSelectedDeliveryAddress() != null ? getSelectedDeliveryAddress().hashCode() : 0));
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryAddressDetailsFragmentArgs{"
        + "selectedDeliveryAddress=" + getSelectedDeliveryAddress()
        + "}";
  }

  /**
   * Builds an args object step by step. It starts empty, so the key appears only after the setter
   * is called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(DeliveryAddressDetailsFragmentArgs original) {
      // Copying an existing instance keeps its key presence, including an explicit null.
      this.arguments.putAll(original.arguments);
    }

    public DeliveryAddressDetailsFragmentArgs build() {
      DeliveryAddressDetailsFragmentArgs result = new DeliveryAddressDetailsFragmentArgs(arguments);
      return result;
    }

    public Builder setSelectedDeliveryAddress(UiDeliveryAddress selectedDeliveryAddress) {
      // Passing null stores the key with a null value, which equals() treats as different from
      // never calling this setter.
      this.arguments.put("selectedDeliveryAddress", selectedDeliveryAddress);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UiDeliveryAddress getSelectedDeliveryAddress() {
      // Reads the pending value, or null if it was never set.
      return (UiDeliveryAddress) arguments.get("selectedDeliveryAddress");
    }
  }
}
