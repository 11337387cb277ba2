/*
 * Builds the navigation requests that leave the delivery-address choice screen: each static
 * factory returns a NavDirections pairing one action id from R.id with the arguments the target
 * screen needs. Actions with no arguments are wrapped in ActionOnlyNavDirections, while the four
 * that carry arguments get their own nested class, which keeps values in a private map keyed by
 * argument name and copies them into a fresh Bundle only when getArguments is called. Required
 * object arguments are null-checked in both the constructor and the setters, and setters return
 * this so calls can be chained. Equality and hashing combine the stored values with the action id.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource;
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode;
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs;
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;

/**
 * Holder for static factory methods only; the private constructor below means no instance of the
 * outer class is ever created.
 */
public class ChooseADeliveryAddressFragmentDirections {
  private ChooseADeliveryAddressFragmentDirections() {
  }

  /**
   * Argument-free actions use ActionOnlyNavDirections, whose getArguments yields an empty Bundle,
   * so the target screen receives no extras from here.
   */
  @NonNull
  public static NavDirections actionChooseADeliveryAddressFragmentToDeliveryAddressDetailsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_chooseADeliveryAddressFragment_to_deliveryAddressDetailsFragment);
  }

  /**
   * Only mode is required up front; the optional navigationSource is added afterwards through
   * setNavigationSource on the returned object.
   */
  @NonNull
  public static ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2 actionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2(
      @NonNull DeliveryZonedAddressDetailsMode mode) {
    return new ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2(mode);
  }

  @NonNull
  public static ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment actionChooseADeliveryAddressFragmentToPickupPointDetailsFragment(
      @NonNull UiPickupPoint pickupPointDetails) {
    return new ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment(pickupPointDetails);
  }

  @NonNull
  public static NavDirections actionChooseADeliveryAddressFragmentToDietConfigurationFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseADeliveryAddressFragment_to_dietConfigurationFragment);
  }

  @NonNull
  public static NavDirections actionChooseADeliveryAddressFragmentToAlaCarteSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseADeliveryAddressFragment_to_alaCarteSelectionFragment);
  }

  /**
   * orderDietId is a primitive, so no null check applies and any long value, including zero or
   * negative, is accepted as is.
   */
  @NonNull
  public static ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment actionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(
      long orderDietId) {
    return new ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(orderDietId);
  }

  @NonNull
  public static NavDirections actionChooseADeliveryAddressFragmentToChooseCaloricFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseADeliveryAddressFragment_to_chooseCaloricFragment);
  }

  @NonNull
  public static NavDirections actionChooseADeliveryAddressFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseADeliveryAddressFragment_to_orderSummaryFragment);
  }

  @NonNull
  public static ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment actionChooseADeliveryAddressFragmentToPickupPointsMapFragment(
      @NonNull PickupPointsMapArgs pickupPointsMapArgs) {
    return new ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment(pickupPointsMapArgs);
  }

  /**
   * Directions that carry a required mode and an optional navigationSource.
   */
  public static class ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2 implements NavDirections {
    /**
     * Tracks whether a key was ever set, not only its value, which getArguments and equals both
     * depend on for navigationSource.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2(
        @NonNull DeliveryZonedAddressDetailsMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
    }

    @NonNull
    public ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2 setMode(
        @NonNull DeliveryZonedAddressDetailsMode mode) {
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    public ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2 setNavigationSource(
        @Nullable DeliveryMethodNavigationSource navigationSource) {
      // Null is accepted and stored, so after this call the key counts as present even though its
      // value is null.
      this.arguments.put("navigationSource", navigationSource);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to it never reach the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        DeliveryZonedAddressDetailsMode mode = (DeliveryZonedAddressDetailsMode) arguments.get("mode");
        // The branch is chosen from the declared class, not the runtime object, so every call
        // takes the same path; a null value always goes through putParcelable, since null casts to
        // any reference type.
        if (Parcelable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class) || mode == null) {
          __result.putParcelable("mode", Parcelable.class.cast(mode));
        } else if (Serializable.class.isAssignableFrom(DeliveryZonedAddressDetailsMode.class)) {
          __result.putSerializable("mode", Serializable.class.cast(mode));
        } else {
          // Reached only when the declared type is neither Parcelable nor Serializable; enums
          // count as Serializable, which is why the message names them.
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
        // When navigationSource was never set, the key is still written with a null value, so the
        // target finds it present either way and cannot tell unset from explicit null.
        __result.putSerializable("navigationSource", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_chooseADeliveryAddressFragment_to_deliveryZonedAddressDetailsFragment2;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryZonedAddressDetailsMode getMode() {
      // Never null on a built instance, because the constructor and setMode both reject null
      // before storing.
      return (DeliveryZonedAddressDetailsMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeliveryMethodNavigationSource getNavigationSource() {
      // Returns null both when the value was never set and when it was set to null; only the map's
      // key presence tells these apart.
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
      ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2 that = (ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2) object;
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
        return false;
      }
      // Key presence is compared separately because the getters hide it: one object given
      // setNavigationSource(null) and one never given a source both return null here, yet this
      // check makes them unequal.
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
      // Hashing uses only the values and the action id, so the two cases above share a hash, which
      // still agrees with equals because unequal objects may collide.
      result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
      result = 31 * result + (getNavigationSource() != null ? getNavigationSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as the class name, then (actionId=<id>), then {mode=...,
      // navigationSource=null} when no source is stored.
      return "ActionChooseADeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment2(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", navigationSource=" + getNavigationSource()
          + "}";
    }
  }

  /**
   * Directions carrying one required UiPickupPoint to the pickup point details screen.
   */
  public static class ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment(
        @NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
    }

    @NonNull
    public ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment setPickupPointDetails(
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
        // Same rule as for mode above: the declared type of UiPickupPoint decides between
        // putParcelable and putSerializable, and an exception is thrown if it implements neither.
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
      return R.id.action_chooseADeliveryAddressFragment_to_pickupPointDetailsFragment;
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
      ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment that = (ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment) object;
      if (arguments.containsKey("pickupPointDetails") != that.arguments.containsKey("pickupPointDetails")) {
        return false;
      }
      // Values are compared with equals on UiPickupPoint, so how that class defines equality
      // decides whether two directions are equal.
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
      result = 31 * result + (getPickupPointDetails() != null ? getPickupPointDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseADeliveryAddressFragmentToPickupPointDetailsFragment(actionId=" + getActionId() + "){"
          + "pickupPointDetails=" + getPickupPointDetails()
          + "}";
    }
  }

  /**
   * Directions carrying a primitive orderDietId to the add-to-cart confirmation screen.
   */
  public static class ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(long orderDietId) {
      // The long is autoboxed to a Long for the map; because the constructor always stores it, the
      // key is present on every instance.
      this.arguments.put("orderDietId", orderDietId);
    }

    @NonNull
    public ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment setOrderDietId(
        long orderDietId) {
      this.arguments.put("orderDietId", orderDietId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderDietId")) {
        // The cast from Object to long unboxes the stored Long; since the key is always present,
        // this branch always runs and the value is never null.
        long orderDietId = (long) arguments.get("orderDietId");
        // Stored with putLong, so the receiving side must read it as a long under the same key.
        __result.putLong("orderDietId", orderDietId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_chooseADeliveryAddressFragment_to_addToCartConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderDietId() {
      return (long) arguments.get("orderDietId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment that = (ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment) object;
      if (arguments.containsKey("orderDietId") != that.arguments.containsKey("orderDietId")) {
        return false;
      }
      // Primitive values are compared with !=, so no null handling is needed here.
      if (getOrderDietId() != that.getOrderDietId()) {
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
      // Folds the high 32 bits into the low 32 before narrowing: for 5 the result is 5, giving 31
      // * 1 + 5 = 36; for 4294967297 (high bits 1, low bits 1) the XOR gives 4294967296, which
      // narrows to 0.
      result = 31 * result + (int) (getOrderDietId() ^ (getOrderDietId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseADeliveryAddressFragmentToAddToCartConfirmationFragment(actionId=" + getActionId() + "){"
          + "orderDietId=" + getOrderDietId()
          + "}";
    }
  }

  /**
   * Directions carrying one required PickupPointsMapArgs to the pickup points map screen.
   */
  public static class ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment(
        @NonNull PickupPointsMapArgs pickupPointsMapArgs) {
      if (pickupPointsMapArgs == null) {
        throw new IllegalArgumentException("Argument \"pickupPointsMapArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointsMapArgs", pickupPointsMapArgs);
    }

    @NonNull
    public ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment setPickupPointsMapArgs(
        @NonNull PickupPointsMapArgs pickupPointsMapArgs) {
      if (pickupPointsMapArgs == null) {
        throw new IllegalArgumentException("Argument \"pickupPointsMapArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointsMapArgs", pickupPointsMapArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pickupPointsMapArgs")) {
        PickupPointsMapArgs pickupPointsMapArgs = (PickupPointsMapArgs) arguments.get("pickupPointsMapArgs");
        // Serialization follows the declared type of PickupPointsMapArgs, as in the other argument
        // classes, with the same exception if it is neither Parcelable nor Serializable.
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

    @Override
    public int getActionId() {
      return R.id.action_chooseADeliveryAddressFragment_to_pickupPointsMapFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PickupPointsMapArgs getPickupPointsMapArgs() {
      return (PickupPointsMapArgs) arguments.get("pickupPointsMapArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment that = (ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment) object;
      if (arguments.containsKey("pickupPointsMapArgs") != that.arguments.containsKey("pickupPointsMapArgs")) {
        return false;
      }
      if (getPickupPointsMapArgs() != null ? !getPickupPointsMapArgs().equals(that.getPickupPointsMapArgs()) : that.getPickupPointsMapArgs() != null) {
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
      result = 31 * result + (getPickupPointsMapArgs() != null ? getPickupPointsMapArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseADeliveryAddressFragmentToPickupPointsMapFragment(actionId=" + getActionId() + "){"
          + "pickupPointsMapArgs=" + getPickupPointsMapArgs()
          + "}";
    }
  }
}
