/*
 * Builds the navigation actions that leave the order details screen. Static factories wrap their
 * arguments in NavDirections objects, and the navigation controller reads those through
 * getActionId and getArguments. Each of the three action types here keeps its arguments in a
 * private map keyed by argument name: the constructor fills every key, chained setters overwrite
 * entries, and getArguments copies the map into a new Bundle under the same keys. The four global
 * actions are not built here but forwarded to OrderDetailsDirections, so callers can reach every
 * route from this screen through one class.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.OrderDetailsDirections;
import pl.garrofen.R;
import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs;
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs;
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs;
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination;
import pl.garrofen.feature.order.ui.model.UiChooseADiet;
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs;
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;

public class OrderDetailsFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only entry point, and the
   * class itself holds no state.
   */
  private OrderDetailsFragmentDirections() {
  }

  /**
   * None of the seven parameters is checked, so any of them may be null; getArguments later stores
   * a null value as a null Parcelable under its key. Bundle keys are the parameter names, so
   * chooseCaloricArgs carries a DietVariantNavigationDestination and dietDetailsArgs carries a
   * UiChooseADiet, even though the names and types differ.
   */
  @NonNull
  public static ActionOrderDetailsFragmentToOrderActivity actionOrderDetailsFragmentToOrderActivity(
      DietConfigurationFragmentArgs dietConfigurationFragmentArgs,
      AutoPayData autoPayData, OrderSummaryFragmentArgs orderSummaryFragmentArgs,
      MenuPreviewFragmentArgs menuPreviewFragmentArgs,
      ChooseADeliveryAddressArgs chooseADeliveryAddressArgs,
      DietVariantNavigationDestination chooseCaloricArgs,
      UiChooseADiet dietDetailsArgs) {
    return new ActionOrderDetailsFragmentToOrderActivity(dietConfigurationFragmentArgs, autoPayData, orderSummaryFragmentArgs, menuPreviewFragmentArgs, chooseADeliveryAddressArgs, chooseCaloricArgs, dietDetailsArgs);
  }

  /**
   * Takes the same parameters as actionGlobalDietDetailsFragment below, but returns the local
   * action whose id is R.id.action_orderDetailsFragment_to_dietDetailsFragment. A null
   * dietOwnerName fails here with IllegalArgumentException before any object is returned.
   */
  @NonNull
  public static ActionOrderDetailsFragmentToDietDetailsFragment actionOrderDetailsFragmentToDietDetailsFragment(
      long orderId, long selectedOrderDietId, @NonNull String dietOwnerName,
      boolean isFromOrderDetails, long companyOrderId) {
    return new ActionOrderDetailsFragmentToDietDetailsFragment(orderId, selectedOrderDietId, dietOwnerName, isFromOrderDetails, companyOrderId);
  }

  /**
   * Throws IllegalArgumentException when pickupPointDetails is null, because the constructor
   * rejects it.
   */
  @NonNull
  public static ActionOrderDetailsFragmentToPickupPointDetailsFragment actionOrderDetailsFragmentToPickupPointDetailsFragment(
      @NonNull UiPickupPoint pickupPointDetails) {
    return new ActionOrderDetailsFragmentToPickupPointDetailsFragment(pickupPointDetails);
  }

  /**
   * Forwards its arguments unchanged to OrderDetailsDirections; the returned type and its action
   * id come from that class, so changes to a global action belong there.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(
      long orderId, long selectedOrderDietId) {
    return OrderDetailsDirections.actionGlobalOrderDetailsFragment(orderId, selectedOrderDietId);
  }

  /**
   * All four longs are positional: orderId, selectedOrderDietId and companyOrderId come first, and
   * deliveryAddressId follows the two booleans. Swapping two of them still compiles but passes the
   * wrong ids.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(
      long orderId, long selectedOrderDietId, long companyOrderId, boolean isFromOrderDetails,
      boolean isCancellable, long deliveryAddressId, boolean isCompany) {
    return OrderDetailsDirections.actionGlobalCancelDeliveryFragment(orderId, selectedOrderDietId, companyOrderId, isFromOrderDetails, isCancellable, deliveryAddressId, isCompany);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(
      long orderId, long selectedOrderDietId, @NonNull String dietOwnerName,
      boolean isFromOrderDetails, long companyOrderId) {
    return OrderDetailsDirections.actionGlobalDietDetailsFragment(orderId, selectedOrderDietId, dietOwnerName, isFromOrderDetails, companyOrderId);
  }

  /**
   * Takes the first six arguments of actionGlobalCancelDeliveryFragment in the same order, without
   * isCompany.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(
      long orderId, long selectedOrderDietId, long companyOrderId, boolean isFromOrderDetails,
      boolean isCancellable, long deliveryAddressId) {
    return OrderDetailsDirections.actionGlobalChangeDailyDeliveryAddressFragment(orderId, selectedOrderDietId, companyOrderId, isFromOrderDetails, isCancellable, deliveryAddressId);
  }

  /**
   * Action to the order activity carrying seven object arguments, none of them required. Equality
   * and hashing cover all seven plus the action id, so two instances built from equal arguments
   * compare equal and hash alike.
   */
  public static class ActionOrderDetailsFragmentToOrderActivity implements NavDirections {
    /**
     * Raw map from argument name to value. The getters cast entries back to their declared types,
     * so each key must only ever hold a value of the type its setter accepts, or a getter throws
     * ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    private ActionOrderDetailsFragmentToOrderActivity(
        DietConfigurationFragmentArgs dietConfigurationFragmentArgs,
        AutoPayData autoPayData,
        OrderSummaryFragmentArgs orderSummaryFragmentArgs,
        MenuPreviewFragmentArgs menuPreviewFragmentArgs,
        ChooseADeliveryAddressArgs chooseADeliveryAddressArgs,
        DietVariantNavigationDestination chooseCaloricArgs,
        UiChooseADiet dietDetailsArgs) {
      // Every key is put even when its value is null, so containsKey in getArguments and equals is
      // true for all seven keys on any instance.
      arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
      arguments.put("autoPayData", autoPayData);
      arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
      arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
      arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
      arguments.put("chooseCaloricArgs", chooseCaloricArgs);
      arguments.put("dietDetailsArgs", dietDetailsArgs);
    }

    /**
     * Each setter replaces one entry and returns this so calls can be chained, e.g.
     * actionOrderDetailsFragmentToOrderActivity(...).setAutoPayData(data).setDietDetailsArgs(null)
     * ends with both entries replaced.
     */
    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setDietConfigurationFragmentArgs(
        DietConfigurationFragmentArgs dietConfigurationFragmentArgs) {
      arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setAutoPayData(
        AutoPayData autoPayData) {
      arguments.put("autoPayData", autoPayData);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setOrderSummaryFragmentArgs(
        OrderSummaryFragmentArgs orderSummaryFragmentArgs) {
      arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setMenuPreviewFragmentArgs(
        MenuPreviewFragmentArgs menuPreviewFragmentArgs) {
      arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setChooseADeliveryAddressArgs(
        ChooseADeliveryAddressArgs chooseADeliveryAddressArgs) {
      arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setChooseCaloricArgs(
        DietVariantNavigationDestination chooseCaloricArgs) {
      arguments.put("chooseCaloricArgs", chooseCaloricArgs);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToOrderActivity setDietDetailsArgs(
        UiChooseADiet dietDetailsArgs) {
      arguments.put("dietDetailsArgs", dietDetailsArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so it reflects every setter called up to that moment;
      // a setter called afterwards does not change a Bundle already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("dietConfigurationFragmentArgs")) {
        DietConfigurationFragmentArgs dietConfigurationFragmentArgs = (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
        // The Parcelable test looks at the declared class, not the runtime instance, so the branch
        // is fixed per type. A null value always takes the first branch, where
        // Parcelable.class.cast(null) yields null and the key is stored with a null value.
        if (Parcelable.class.isAssignableFrom(DietConfigurationFragmentArgs.class) || dietConfigurationFragmentArgs == null) {
          __result.putParcelable("dietConfigurationFragmentArgs", Parcelable.class.cast(dietConfigurationFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(DietConfigurationFragmentArgs.class)) {
          __result.putSerializable("dietConfigurationFragmentArgs", Serializable.class.cast(dietConfigurationFragmentArgs));
        } else {
          // Reached only for a non-null value whose declared type is neither Parcelable nor
          // Serializable; the exception then aborts building the whole Bundle, not just this key.
          throw new UnsupportedOperationException(DietConfigurationFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same three-way choice as for dietConfigurationFragmentArgs: Parcelable or null first, then
      // Serializable, otherwise UnsupportedOperationException.
      if (arguments.containsKey("autoPayData")) {
        AutoPayData autoPayData = (AutoPayData) arguments.get("autoPayData");
        if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
          __result.putParcelable("autoPayData", Parcelable.class.cast(autoPayData));
        } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
          __result.putSerializable("autoPayData", Serializable.class.cast(autoPayData));
        } else {
          throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("orderSummaryFragmentArgs")) {
        OrderSummaryFragmentArgs orderSummaryFragmentArgs = (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
        if (Parcelable.class.isAssignableFrom(OrderSummaryFragmentArgs.class) || orderSummaryFragmentArgs == null) {
          __result.putParcelable("orderSummaryFragmentArgs", Parcelable.class.cast(orderSummaryFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(OrderSummaryFragmentArgs.class)) {
          __result.putSerializable("orderSummaryFragmentArgs", Serializable.class.cast(orderSummaryFragmentArgs));
        } else {
          throw new UnsupportedOperationException(OrderSummaryFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("menuPreviewFragmentArgs")) {
        MenuPreviewFragmentArgs menuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
        if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || menuPreviewFragmentArgs == null) {
          __result.putParcelable("menuPreviewFragmentArgs", Parcelable.class.cast(menuPreviewFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
          __result.putSerializable("menuPreviewFragmentArgs", Serializable.class.cast(menuPreviewFragmentArgs));
        } else {
          throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("chooseADeliveryAddressArgs")) {
        ChooseADeliveryAddressArgs chooseADeliveryAddressArgs = (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
        if (Parcelable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class) || chooseADeliveryAddressArgs == null) {
          __result.putParcelable("chooseADeliveryAddressArgs", Parcelable.class.cast(chooseADeliveryAddressArgs));
        } else if (Serializable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class)) {
          __result.putSerializable("chooseADeliveryAddressArgs", Serializable.class.cast(chooseADeliveryAddressArgs));
        } else {
          throw new UnsupportedOperationException(ChooseADeliveryAddressArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The key is chooseCaloricArgs, but the type that decides between Parcelable and
      // Serializable is DietVariantNavigationDestination.
      if (arguments.containsKey("chooseCaloricArgs")) {
        DietVariantNavigationDestination chooseCaloricArgs = (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
        if (Parcelable.class.isAssignableFrom(DietVariantNavigationDestination.class) || chooseCaloricArgs == null) {
          __result.putParcelable("chooseCaloricArgs", Parcelable.class.cast(chooseCaloricArgs));
        } else if (Serializable.class.isAssignableFrom(DietVariantNavigationDestination.class)) {
          __result.putSerializable("chooseCaloricArgs", Serializable.class.cast(chooseCaloricArgs));
        } else {
          throw new UnsupportedOperationException(DietVariantNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The key is dietDetailsArgs, but the type that decides the branch is UiChooseADiet.
      if (arguments.containsKey("dietDetailsArgs")) {
        UiChooseADiet dietDetailsArgs = (UiChooseADiet) arguments.get("dietDetailsArgs");
        if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || dietDetailsArgs == null) {
          __result.putParcelable("dietDetailsArgs", Parcelable.class.cast(dietDetailsArgs));
        } else if (Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
          __result.putSerializable("dietDetailsArgs", Serializable.class.cast(dietDetailsArgs));
        } else {
          throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation controller looks this id up in the navigation graph and delivers the Bundle
      // from getArguments to the destination it finds.
      return R.id.action_orderDetailsFragment_to_orderActivity;
    }

    @SuppressWarnings("unchecked")
    public DietConfigurationFragmentArgs getDietConfigurationFragmentArgs() {
      // Returns null both when the stored value is null and when the key is absent. The
      // constructor always sets the key, so in practice null means a null value was passed.
      return (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    public AutoPayData getAutoPayData() {
      return (AutoPayData) arguments.get("autoPayData");
    }

    @SuppressWarnings("unchecked")
    public OrderSummaryFragmentArgs getOrderSummaryFragmentArgs() {
      return (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
      return (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    public ChooseADeliveryAddressArgs getChooseADeliveryAddressArgs() {
      return (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
    }

    @SuppressWarnings("unchecked")
    public DietVariantNavigationDestination getChooseCaloricArgs() {
      return (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
    }

    @SuppressWarnings("unchecked")
    public UiChooseADiet getDietDetailsArgs() {
      return (UiChooseADiet) arguments.get("dietDetailsArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOrderDetailsFragmentToOrderActivity that = (ActionOrderDetailsFragmentToOrderActivity) object;
      // Key presence and value are compared separately, so an absent key is not treated as equal
      // to a key holding null.
      if (arguments.containsKey("dietConfigurationFragmentArgs") != that.arguments.containsKey("dietConfigurationFragmentArgs")) {
        return false;
      }
      // Null-safe comparison: two nulls match, otherwise the value's own equals decides. The same
      // pattern repeats for each remaining argument.
      if (getDietConfigurationFragmentArgs() != null ? !getDietConfigurationFragmentArgs().equals(that.getDietConfigurationFragmentArgs()) : that.getDietConfigurationFragmentArgs() != null) {
        return false;
      }
      if (arguments.containsKey("autoPayData") != that.arguments.containsKey("autoPayData")) {
        return false;
      }
      if (getAutoPayData() != null ? !getAutoPayData().equals(that.getAutoPayData()) : that.getAutoPayData() != null) {
        return false;
      }
      if (arguments.containsKey("orderSummaryFragmentArgs") != that.arguments.containsKey("orderSummaryFragmentArgs")) {
        return false;
      }
      if (getOrderSummaryFragmentArgs() != null ? !getOrderSummaryFragmentArgs().equals(that.getOrderSummaryFragmentArgs()) : that.getOrderSummaryFragmentArgs() != null) {
        return false;
      }
      if (arguments.containsKey("menuPreviewFragmentArgs") != that.arguments.containsKey("menuPreviewFragmentArgs")) {
        return false;
      }
      if (getMenuPreviewFragmentArgs() != null ? !getMenuPreviewFragmentArgs().equals(that.getMenuPreviewFragmentArgs()) : that.getMenuPreviewFragmentArgs() != null) {
        return false;
      }
      if (arguments.containsKey("chooseADeliveryAddressArgs") != that.arguments.containsKey("chooseADeliveryAddressArgs")) {
        return false;
      }
      if (getChooseADeliveryAddressArgs() != null ? !getChooseADeliveryAddressArgs().equals(that.getChooseADeliveryAddressArgs()) : that.getChooseADeliveryAddressArgs() != null) {
        return false;
      }
      if (arguments.containsKey("chooseCaloricArgs") != that.arguments.containsKey("chooseCaloricArgs")) {
        return false;
      }
      if (getChooseCaloricArgs() != null ? !getChooseCaloricArgs().equals(that.getChooseCaloricArgs()) : that.getChooseCaloricArgs() != null) {
        return false;
      }
      if (arguments.containsKey("dietDetailsArgs") != that.arguments.containsKey("dietDetailsArgs")) {
        return false;
      }
      if (getDietDetailsArgs() != null ? !getDietDetailsArgs().equals(that.getDietDetailsArgs()) : that.getDietDetailsArgs() != null) {
        return false;
      }
      // The action id takes part as well, so equality also requires the same destination id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and, for each value in declaration order, multiplies by 31 and adds its hash,
      // with 0 for null. The action id is added last. Int overflow only wraps the value and never
      // throws.
      int result = 1;
      result = 31 * result + (getDietConfigurationFragmentArgs() != null ? getDietConfigurationFragmentArgs().hashCode() : 0);
      result = 31 * result + (getAutoPayData() != null ? getAutoPayData().hashCode() : 0);
      result = 31 * result + (getOrderSummaryFragmentArgs() != null ? getOrderSummaryFragmentArgs().hashCode() : 0);
      result = 31 * result + (getMenuPreviewFragmentArgs() != null ? getMenuPreviewFragmentArgs().hashCode() : 0);
      result = 31 * result + (getChooseADeliveryAddressArgs() != null ? getChooseADeliveryAddressArgs().hashCode() : 0);
      result = 31 * result + (getChooseCaloricArgs() != null ? getChooseCaloricArgs().hashCode() : 0);
      result = 31 * result + (getDietDetailsArgs() != null ? getDietDetailsArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like
      // ActionOrderDetailsFragmentToOrderActivity(actionId=<id>){dietConfigurationFragmentArgs=null,
      // autoPayData=..., ...}, with null printed for null values.
      return "ActionOrderDetailsFragmentToOrderActivity(actionId=" + getActionId() + "){"
          + "dietConfigurationFragmentArgs=" + getDietConfigurationFragmentArgs()
          + ", autoPayData=" + getAutoPayData()
          + ", orderSummaryFragmentArgs=" + getOrderSummaryFragmentArgs()
          + ", menuPreviewFragmentArgs=" + getMenuPreviewFragmentArgs()
          + ", chooseADeliveryAddressArgs=" + getChooseADeliveryAddressArgs()
          + ", chooseCaloricArgs=" + getChooseCaloricArgs()
          + ", dietDetailsArgs=" + getDietDetailsArgs()
          + "}";
    }
  }

  /**
   * Action to the diet details screen with four primitive arguments and one required string. Every
   * argument is always present, so the unboxing getters below never see a missing key.
   */
  public static class ActionOrderDetailsFragmentToDietDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOrderDetailsFragmentToDietDetailsFragment(long orderId,
        long selectedOrderDietId, @NonNull String dietOwnerName, boolean isFromOrderDetails,
        long companyOrderId) {
      // The longs and the boolean are autoboxed into the map and unboxed again by the getters. A
      // missing key would throw NullPointerException there, but the constructor sets all five.
      arguments.put("orderId", orderId);
      arguments.put("selectedOrderDietId", selectedOrderDietId);
      // The check runs after two entries are already put, but a throw discards the instance, so no
      // partly built object escapes.
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("dietOwnerName", dietOwnerName);
      arguments.put("isFromOrderDetails", isFromOrderDetails);
      arguments.put("companyOrderId", companyOrderId);
    }

    @NonNull
    public ActionOrderDetailsFragmentToDietDetailsFragment setOrderId(long orderId) {
      arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToDietDetailsFragment setSelectedOrderDietId(
        long selectedOrderDietId) {
      arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToDietDetailsFragment setDietOwnerName(
        @NonNull String dietOwnerName) {
      // Same check as the constructor, which keeps dietOwnerName non-null for the @NonNull getter.
      if (dietOwnerName == null) {
        throw new IllegalArgumentException("Argument \"dietOwnerName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("dietOwnerName", dietOwnerName);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToDietDetailsFragment setIsFromOrderDetails(
        boolean isFromOrderDetails) {
      arguments.put("isFromOrderDetails", isFromOrderDetails);
      return this;
    }

    @NonNull
    public ActionOrderDetailsFragmentToDietDetailsFragment setCompanyOrderId(long companyOrderId) {
      arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        // Casting the Object straight to long unboxes the stored Long. The setters accept only
        // long, so no other boxed type, such as Integer, can reach this cast and throw
        // ClassCastException.
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("dietOwnerName")) {
        String dietOwnerName = (String) arguments.get("dietOwnerName");
        __result.putString("dietOwnerName", dietOwnerName);
      }
      if (arguments.containsKey("isFromOrderDetails")) {
        boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
        __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderDetailsFragment_to_dietDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderId() {
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDietOwnerName() {
      return (String) arguments.get("dietOwnerName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOrderDetailsFragmentToDietDetailsFragment that = (ActionOrderDetailsFragmentToDietDetailsFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      // Primitives compare with != directly; no null handling is needed because the constructor
      // always stores a value.
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("dietOwnerName") != that.arguments.containsKey("dietOwnerName")) {
        return false;
      }
      // Only dietOwnerName, the one object argument here, needs the null-safe form.
      if (getDietOwnerName() != null ? !getDietOwnerName().equals(that.getDietOwnerName()) : that.getDietOwnerName() != null) {
        return false;
      }
      if (arguments.containsKey("isFromOrderDetails") != that.arguments.containsKey("isFromOrderDetails")) {
        return false;
      }
      if (getIsFromOrderDetails() != that.getIsFromOrderDetails()) {
        return false;
      }
      if (arguments.containsKey("companyOrderId") != that.arguments.containsKey("companyOrderId")) {
        return false;
      }
      if (getCompanyOrderId() != that.getCompanyOrderId()) {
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
      // Each long is folded to int by XOR of its high and low 32 bits. For example, orderId 5
      // contributes 5, and orderId 4294967296 (2^32) gives 4294967296 ^ 1, which truncates to 1.
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (getDietOwnerName() != null ? getDietOwnerName().hashCode() : 0);
      // The boolean contributes 1 for true and 0 for false.
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like
      // ActionOrderDetailsFragmentToDietDetailsFragment(actionId=<id>){orderId=5,
      // selectedOrderDietId=..., dietOwnerName=..., isFromOrderDetails=true, companyOrderId=...}.
      return "ActionOrderDetailsFragmentToDietDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", dietOwnerName=" + getDietOwnerName()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + "}";
    }
  }

  /**
   * Action to the pickup point details screen with a single required UiPickupPoint.
   */
  public static class ActionOrderDetailsFragmentToPickupPointDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOrderDetailsFragmentToPickupPointDetailsFragment(
        @NonNull UiPickupPoint pickupPointDetails) {
      // Rejecting null here and in the setter keeps the stored value non-null, so the null part of
      // the first branch in getArguments never applies to this action.
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pickupPointDetails", pickupPointDetails);
    }

    @NonNull
    public ActionOrderDetailsFragmentToPickupPointDetailsFragment setPickupPointDetails(
        @NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pickupPointDetails", pickupPointDetails);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pickupPointDetails")) {
        UiPickupPoint pickupPointDetails = (UiPickupPoint) arguments.get("pickupPointDetails");
        // Same choice as in the order activity action: Parcelable by declared type first, then
        // Serializable, otherwise UnsupportedOperationException.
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
      return R.id.action_orderDetailsFragment_to_pickupPointDetailsFragment;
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
      ActionOrderDetailsFragmentToPickupPointDetailsFragment that = (ActionOrderDetailsFragmentToPickupPointDetailsFragment) object;
      if (arguments.containsKey("pickupPointDetails") != that.arguments.containsKey("pickupPointDetails")) {
        return false;
      }
      // Delegates to UiPickupPoint.equals, so whether two of these actions are equal depends on
      // how that class defines equality.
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
      // With pickup point hash h and action id a, the result is 31 × (31 + h) + a, wrapping on int
      // overflow.
      result = 31 * result + (getPickupPointDetails() != null ? getPickupPointDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like
      // ActionOrderDetailsFragmentToPickupPointDetailsFragment(actionId=<id>){pickupPointDetails=...},
      // using UiPickupPoint's toString.
      return "ActionOrderDetailsFragmentToPickupPointDetailsFragment(actionId=" + getActionId() + "){"
          + "pickupPointDetails=" + getPickupPointDetails()
          + "}";
    }
  }
}
