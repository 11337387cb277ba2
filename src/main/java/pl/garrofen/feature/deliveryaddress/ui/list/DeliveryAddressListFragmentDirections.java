/*
 * Navigation actions that leave the delivery address list. Two static methods build NavDirections
 * objects, one for the plain details screen and one for the zoned details screen. Each action
 * keeps its arguments in a HashMap, so a key that was never set differs from a key set to null.
 * getArguments() copies that map into a Bundle under the same string keys, and getActionId() gives
 * the action's resource id. equals() and hashCode() compare those arguments and the action id.
 */
package pl.garrofen.feature.deliveryaddress.ui.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource;
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress;
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode;

@SuppressWarnings("unused")
public class DeliveryAddressListFragmentDirections {
  private DeliveryAddressListFragmentDirections() {
  }

  /**
   * The action starts with no selectedDeliveryAddress; chain setSelectedDeliveryAddress() to add
   * one.
   */
  @NonNull
  public static ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment actionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment(
      ) {
    return new ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment();
  }

  /**
   * mode is required and is checked for null at construction; navigationSource stays unset until
   * its setter is called.
   */
  @NonNull
  public static ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment actionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment(
      @NonNull DeliveryZonedAddressDetailsMode mode) {
    return new ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment(mode);
  }

  /**
   * Action to the plain details screen; its only argument, selectedDeliveryAddress, is optional.
   */
  public static class ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment implements NavDirections {
    /**
     * A raw map from argument name to value; containsKey tells "never set" apart from "set to
     * null", and equals() depends on that difference.
     */
    private final HashMap arguments = new HashMap();

    private ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment() {
    }

    @NonNull
    public ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment setSelectedDeliveryAddress(
        @Nullable UiDeliveryAddress selectedDeliveryAddress) {
      // The key is stored even for a null value, so after this call containsKey is true.
      this.arguments.put("selectedDeliveryAddress", selectedDeliveryAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (arguments.containsKey("selectedDeliveryAddress")) {
        UiDeliveryAddress selectedDeliveryAddress = (UiDeliveryAddress) arguments.get("selectedDeliveryAddress");
        // The branch is chosen from the declared class, not the runtime object. A null value
        // always takes the Parcelable path, because casting null succeeds whichever interface the
        // class implements.
        if (Parcelable.class.isAssignableFrom(UiDeliveryAddress.class) || selectedDeliveryAddress == null) {
          result.putParcelable("selectedDeliveryAddress", Parcelable.class.cast(selectedDeliveryAddress));
        } else if (Serializable.class.isAssignableFrom(UiDeliveryAddress.class)) {
          result.putSerializable("selectedDeliveryAddress", Serializable.class.cast(selectedDeliveryAddress));
        } else {
          // Reached only when the value is non-null and UiDeliveryAddress implements neither
          // Parcelable nor Serializable.
          throw new UnsupportedOperationException(UiDeliveryAddress.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Even an unset address is written as an explicit null entry, so the Bundle always
        // contains this key.
        result.putSerializable("selectedDeliveryAddress", null);
      }
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_deliveryAddressListFragment_to_deliveryAddressDetailsFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public UiDeliveryAddress getSelectedDeliveryAddress() {
      return (UiDeliveryAddress) arguments.get("selectedDeliveryAddress");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment that = (ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment) object;
      // An action whose address was set to null and one whose address was never set count as
      // unequal here, although both getters return null.
      if (arguments.containsKey("selectedDeliveryAddress") != that.arguments.containsKey("selectedDeliveryAddress")) {
        return false;
      }
      if (getSelectedDeliveryAddress() != null ? !getSelectedDeliveryAddress().equals(that.getSelectedDeliveryAddress()) : that.getSelectedDeliveryAddress() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Only getter values feed the hash, so "unset" and "set to null" hash alike; equal objects
      // still get equal hashes. With a null address: 31*1+0 = 31, then 31*31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getSelectedDeliveryAddress() != null ? getSelectedDeliveryAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeliveryAddressListFragmentToDeliveryAddressDetailsFragment(actionId=" + getActionId() + "){"
          + "selectedDeliveryAddress=" + getSelectedDeliveryAddress()
          + "}";
    }
  }

  /**
   * Action to the zoned details screen. mode is required and is always present; navigationSource
   * is optional.
   */
  public static class ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment(
        @NonNull DeliveryZonedAddressDetailsMode mode) {
      // Checked at runtime because @NonNull is only an annotation and does not stop a Java caller
      // from passing null.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
    }

    @NonNull
    public ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment setMode(
        @NonNull DeliveryZonedAddressDetailsMode mode) {
      // The same check as the constructor's, so the stored mode can never become null.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment setNavigationSource(
        @Nullable DeliveryMethodNavigationSource navigationSource) {
      // Accepts null and stores the key anyway, so an explicit null counts as "set" for equals().
      this.arguments.put("navigationSource", navigationSource);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Always true, because the constructor stores mode and setMode() only replaces it with a
      // non-null value; that is why this block has no else branch.
      if (arguments.containsKey("mode")) {
        DeliveryZonedAddressDetailsMode mode = (DeliveryZonedAddressDetailsMode) arguments.get("mode");
        // mode is non-null here, so the branch depends only on how DeliveryZonedAddressDetailsMode
        // is declared.
        if (Parcelable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class) || mode == null) {
          result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class)) {
          result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          throw new UnsupportedOperationException(DeliveryZonedAddressDetailsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("navigationSource")) {
        DeliveryMethodNavigationSource navigationSource = (DeliveryMethodNavigationSource) arguments.get("navigationSource");
        if (Parcelable.class.isAssignableFrom(DeliveryMethodNavigationSource.class) || navigationSource == null) {
          result.putParcelable("navigationSource", Parcelable.class.cast(navigationSource));
        } else if (Serializable.class.isAssignableFrom(DeliveryMethodNavigationSource.class)) {
          result.putSerializable("navigationSource", Serializable.class.cast(navigationSource));
        } else {
          throw new UnsupportedOperationException(DeliveryMethodNavigationSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset navigationSource still produces an explicit null entry under its key.
        result.putSerializable("navigationSource", null);
      }
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_deliveryAddressListFragment_to_deliveryZonedAddressDetailsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeliveryZonedAddressDetailsMode getMode() {
      // Never null: both the constructor and setMode() reject null.
      return (DeliveryZonedAddressDetailsMode) arguments.get("mode");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public DeliveryMethodNavigationSource getNavigationSource() {
      return (DeliveryMethodNavigationSource) arguments.get("navigationSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment that = (ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment) object;
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
      }
      // Presence is compared separately from value, so an unset navigationSource and one set to
      // null make the actions unequal.
      if (arguments.containsKey("navigationSource") != that.arguments.containsKey("navigationSource")) {
        return false;
      }
      if (getNavigationSource() != null ? !getNavigationSource().equals(that.getNavigationSource()) : that.getNavigationSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Three fields folded with 31: ((31 + modeHash) * 31 + sourceHash) * 31 + actionId; a null
      // navigationSource adds 0.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + (getNavigationSource() != null ? getNavigationSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeliveryAddressListFragmentToDeliveryZonedAddressDetailsFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", navigationSource=" + getNavigationSource()
          + "}";
    }
  }
}
