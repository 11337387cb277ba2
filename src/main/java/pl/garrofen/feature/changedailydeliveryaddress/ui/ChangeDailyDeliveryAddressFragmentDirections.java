/*
 * Builds the navigation actions that leave the change-daily-delivery-address screen, each an
 * androidx NavDirections made of a destination action id plus an argument Bundle. The static
 * factory methods do one of three things: wrap an argument-free id in ActionOnlyNavDirections,
 * construct one of the two nested action classes, or forward to OrderDetailsDirections for global
 * actions. The nested classes keep their arguments in a raw HashMap keyed by argument name, and
 * their constructors and setters reject null for required values. getArguments turns that map into
 * a Bundle, choosing Parcelable or Serializable storage from each argument's declared class.
 * equals and hashCode read the same map entries plus the action id.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.OrderDetailsDirections;
import pl.garrofen.R;
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource;
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode;
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;

/**
 * Only static members are meant to be used; the private constructor below stops instantiation.
 */
public class ChangeDailyDeliveryAddressFragmentDirections {
  private ChangeDailyDeliveryAddressFragmentDirections() {
  }

  /**
   * Returns a builder whose mode is fixed at construction; navigationSource is optional and can be
   * chained on with setNavigationSource before the action is handed to a NavController.
   */
  @NonNull
  public static ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment actionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment(
      @NonNull DeliveryZonedAddressDetailsMode mode) {
    return new ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment(mode);
  }

  /**
   * The deliveryAddressDetails destination takes no arguments, so the action is just its id and
   * getArguments on the result yields an empty Bundle.
   */
  @NonNull
  public static NavDirections actionChangeDailyDeliveryAddressFragmentToDeliveryAddressDetailsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_changeDailyDeliveryAddressFragment_to_deliveryAddressDetailsFragment);
  }

  @NonNull
  public static ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment actionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment(
      @NonNull UiPickupPoint pickupPointDetails) {
    return new ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment(pickupPointDetails);
  }

  /**
   * Global actions are forwarded unchanged to OrderDetailsDirections, so their argument checks and
   * Bundle layout are decided there. These wrappers only let this screen reach those destinations
   * through its own directions class.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(
      long orderId, long defaultDietId) {
    return OrderDetailsDirections.actionGlobalOrderDetailsFragment(orderId, defaultDietId);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(
      long orderId, long orderDietDayId, long defaultDayId, boolean isDefaultDayVisible,
      boolean isDefaultDayEditable, long orderDietId, boolean isDefaultDayIncludedInFinalCalories) {
    return OrderDetailsDirections.actionGlobalCancelDeliveryFragment(orderId, orderDietDayId, defaultDayId, isDefaultDayVisible, isDefaultDayEditable, orderDietId, isDefaultDayIncludedInFinalCalories);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(
      long orderId, long orderDietId, String title, boolean isFreezable, long initialDayId) {
    return OrderDetailsDirections.actionGlobalDietDetailsFragment(orderId, orderDietId, title, isFreezable, initialDayId);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(
      long orderId, long orderDietDayId, long dayId, boolean isEditable,
      boolean hideCalendarIfSingleDay, long orderDietId) {
    return OrderDetailsDirections.actionGlobalChangeDailyDeliveryAddressFragment(orderId, orderDietDayId, dayId, isEditable, hideCalendarIfSingleDay, orderDietId);
  }

  /**
   * Action toward the zoned address details screen, carrying a required mode and an optional
   * navigationSource.
   */
  public static class ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to value; whether a key is present matters separately from its
     * value, because getArguments and equals both test containsKey.
     */
    private final HashMap arguments = new HashMap();

    private ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment(
        @NonNull DeliveryZonedAddressDetailsMode mode) {
      // The @NonNull annotation is not enforced at runtime, so the check fails fast here instead
      // of later when the Bundle is built or read.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
    }

    @NonNull
    public ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment setMode(
        @NonNull DeliveryZonedAddressDetailsMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment setNavigationSource(
        @Nullable DeliveryMethodNavigationSource navigationSource) {
      // No null check: storing null still puts the key in the map, which getArguments then writes
      // through the Parcelable branch as a null entry.
      this.arguments.put("navigationSource", navigationSource);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        DeliveryZonedAddressDetailsMode mode = (DeliveryZonedAddressDetailsMode) arguments.get("mode");
        // The test uses the declared class, not the runtime object, so every mode value of a given
        // type takes the same path. A null value goes to putParcelable because a null needs no
        // type choice. For example, if DeliveryZonedAddressDetailsMode implemented only
        // Serializable, a non-null mode would skip this branch and be written with
        // putSerializable.
        if (Parcelable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class) || mode == null) {
          __result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class)) {
          __result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          // This is reached only when the declared type is neither Parcelable nor Serializable,
          // and it surfaces when the Bundle is built, not when the action is created.
          throw new UnsupportedOperationException(DeliveryZonedAddressDetailsMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("navigationSource")) {
        DeliveryMethodNavigationSource navigationSource = (DeliveryMethodNavigationSource) arguments.get("navigationSource");
        if (Parcelable.class.isAssignableFrom(DeliveryMethodNavigationSource.class) || navigationSource == null) {
          __result.putParcelable("navigationSource", Parcelable.class.cast(navigationSource));
        } else if (Serializable.class.isAssignableFrom(DeliveryMethodNavigationSource.class)) {
          __result.putSerializable("navigationSource", Serializable.class.cast(navigationSource));
        } else {
          throw new UnsupportedOperationException(DeliveryMethodNavigationSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset navigationSource is still written as a null Serializable, so the receiving side
        // always finds the key. mode needs no such branch because the constructor always puts it.
        __result.putSerializable("navigationSource", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_changeDailyDeliveryAddressFragment_to_deliveryZonedAddressDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryZonedAddressDetailsMode getMode() {
      // The unchecked cast is sound because only DeliveryZonedAddressDetailsMode values are ever
      // put under "mode", and the constructor and setter keep it non-null.
      return (DeliveryZonedAddressDetailsMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeliveryMethodNavigationSource getNavigationSource() {
      // Returns null both when navigationSource was never set and when it was set to null; only
      // the map's key set tells these apart.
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
      ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment that = (ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment) object;
      // Presence of each key is compared before its value, so an action whose navigationSource was
      // explicitly set to null is not equal to one where it was never set, even though both
      // getters return null.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the same values equals compares with the usual multiplier 31. With both arguments
      // null the result is 31 * (31 * (31 * 1 + 0) + 0) + actionId = 29791 + actionId. Key
      // presence is not hashed, so the set-to-null and unset cases collide, which equals permits.
      int result = 1;
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + (getNavigationSource() != null ? getNavigationSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and both argument values, with null printed as "null".
      return "ActionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", navigationSource=" + getNavigationSource()
          + "}";
    }
  }

  /**
   * Action toward the pickup point details screen, carrying one required UiPickupPoint.
   */
  public static class ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment(
        @NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      // The constructor always stores this key, so getArguments always writes pickupPointDetails
      // unless the declared type fails both interface checks.
      this.arguments.put("pickupPointDetails", pickupPointDetails);
    }

    @NonNull
    public ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment setPickupPointDetails(
        @NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pickupPointDetails")) {
        UiPickupPoint pickupPointDetails = (UiPickupPoint) arguments.get("pickupPointDetails");
        // As in the zoned action, the storage method is chosen from UiPickupPoint's declared
        // class; the null alternative cannot arise here because both the constructor and the
        // setter reject null.
        if (Parcelable.class.isAssignableFrom(UiPickupPoint.class) || pickupPointDetails == null) {
          __result.putParcelable("pickupPointDetails", Parcelable.class.cast(pickupPointDetails));
        } else if (Serializable.class.isAssignableFrom(UiPickupPoint.class)) {
          __result.putSerializable("pickupPointDetails", Serializable.class.cast(pickupPointDetails));
        } else {
          throw new UnsupportedOperationException(UiPickupPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_changeDailyDeliveryAddressFragment_to_pickupPointDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UiPickupPoint getPickupPointDetails() {
      return (UiPickupPoint) arguments.get("pickupPointDetails");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment that = (ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment) object;
      // Presence is checked before value, in the same way as the zoned action; since the key is
      // always set, in practice this compares the pickup point and the action id.
      if (arguments.containsKey("pickupPointDetails") != that.arguments.containsKey("pickupPointDetails")) {
        return false;
      }
      if (getPickupPointDetails() != null ? !getPickupPointDetails().equals(that.getPickupPointDetails()) : that.getPickupPointDetails() != null) {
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
      // For a pickup point with hash h, the result is 31 * (31 * 1 + h) + actionId, that is 961 +
      // 31h + actionId.
      result = 31 * result + (getPickupPointDetails() != null ? getPickupPointDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment(actionId=" + getActionId() + "){"
          + "pickupPointDetails=" + getPickupPointDetails()
          + "}";
    }
  }
}
