/*
 * Builds the navigation actions that lead away from the diet details screen. Each action is a
 * NavDirections object that pairs a destination action id from R.id with a Bundle of arguments for
 * that destination. Callers use the static factory methods at the top. These either construct one
 * of the nested action classes or pass the same parameters unchanged to OrderDetailsDirections for
 * the global actions. Every nested class keeps its arguments in a private HashMap keyed by
 * argument name. The constructor fills the required entries, chained setters overwrite or add
 * entries, and getArguments copies the map into a new Bundle whenever the navigation framework
 * asks for one.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import pl.garrofen.feature.renewsubscription.ui.model.RenewSubscriptionArgs;
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;

/**
 * Namespace for the factories and action classes that start at the diet details screen; it holds
 * no state of its own.
 */
public class DietDetailsFragmentDirections {

  /**
   * Private so that the class is only used through its static members and never instantiated.
   */
  private DietDetailsFragmentDirections() {
  }

  /**
   * Puts only orderId and companyOrderId into the new action. selectedDayId and
   * selectedOrderDietId stay out of its map unless their setters are called later, and
   * getArguments then writes -1 for each of them.
   */
  @NonNull
  public static ActionDietDetailsFragmentToOrderDetailsFragment actionDietDetailsFragmentToOrderDetailsFragment(
      long orderId, long companyOrderId) {
    return new ActionDietDetailsFragmentToOrderDetailsFragment(orderId, companyOrderId);
  }

  /**
   * Wraps the six values in a new action that stores every one of them at construction. Any of
   * them can later be replaced through the chained setters before the action is handed to the
   * navigator.
   */
  @NonNull
  public static ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment actionDietDetailsFragmentToChangeDailyDeliveryAddressFragment(
      long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId) {
    return new ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment(orderId,
        selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails,
        companyOrderId);
  }

  /**
   * Takes the same values as the address-change factory plus isFromMyDiet, giving seven entries in
   * the resulting action's map.
   */
  @NonNull
  public static ActionDietDetailsFragmentToCancelDeliveryFragment actionDietDetailsFragmentToCancelDeliveryFragment(
      long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
    return new ActionDietDetailsFragmentToCancelDeliveryFragment(orderId, selectedOrderDietId,
        selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId, isFromMyDiet);
  }

  /**
   * Accepts seven object arguments with no null check, so any of them may be null and is stored as
   * given. Whether each value can be written into a Bundle is only checked later, inside
   * getArguments.
   */
  @NonNull
  public static ActionDietDetailsFragmentToOrderActivity actionDietDetailsFragmentToOrderActivity(
      DietConfigurationFragmentArgs dietConfigurationFragmentArgs, AutoPayData autoPayData,
      OrderSummaryFragmentArgs orderSummaryFragmentArgs,
      MenuPreviewFragmentArgs menuPreviewFragmentArgs,
      ChooseADeliveryAddressArgs chooseADeliveryAddressArgs,
      DietVariantNavigationDestination chooseCaloricArgs, UiChooseADiet dietDetailsArgs) {
    return new ActionDietDetailsFragmentToOrderActivity(dietConfigurationFragmentArgs, autoPayData,
        orderSummaryFragmentArgs, menuPreviewFragmentArgs, chooseADeliveryAddressArgs,
        chooseCaloricArgs, dietDetailsArgs);
  }

  /**
   * Creates no object of its own: the call goes to OrderDetailsDirections, and its returned object
   * supplies the action id and Bundle. Code that navigates from this screen can therefore reach
   * the global destinations through this class, with the same signature.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(long orderId,
      long companyOrderId) {
    return OrderDetailsDirections.actionGlobalOrderDetailsFragment(orderId, companyOrderId);
  }

  /**
   * Forwards all seven cancel-delivery values in the same order to OrderDetailsDirections. The
   * result is that class's global action type, not
   * ActionDietDetailsFragmentToCancelDeliveryFragment, so the two never compare equal even with
   * identical values.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(long orderId,
      long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
    return OrderDetailsDirections.actionGlobalCancelDeliveryFragment(orderId, selectedOrderDietId,
        selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId, isFromMyDiet);
  }

  /**
   * dietDetailsMode is marked non-null here and is passed on unchanged. Any check on it is left to
   * OrderDetailsDirections.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(long orderId,
      long selectedOrderDayId, @NonNull String dietDetailsMode, boolean fromMyDiet,
      long companyOrderId) {
    return OrderDetailsDirections.actionGlobalDietDetailsFragment(orderId, selectedOrderDayId,
        dietDetailsMode, fromMyDiet, companyOrderId);
  }

  /**
   * Same parameter list as actionDietDetailsFragmentToChangeDailyDeliveryAddressFragment, but it
   * returns the global action built by OrderDetailsDirections, which carries its own action id.
   */
  @NonNull
  public static OrderDetailsDirections.ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(
      long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId) {
    return OrderDetailsDirections.actionGlobalChangeDailyDeliveryAddressFragment(orderId,
        selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails,
        companyOrderId);
  }

  /**
   * Parameter list and storage match the cancel-delivery factory exactly; only the action class,
   * and with it the action id, differs.
   */
  @NonNull
  public static ActionDietDetailsFragmentToPostponeDeliveryFragment actionDietDetailsFragmentToPostponeDeliveryFragment(
      long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
    return new ActionDietDetailsFragmentToPostponeDeliveryFragment(orderId, selectedOrderDietId,
        selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId, isFromMyDiet);
  }

  /**
   * Passing null makes the constructor throw IllegalArgumentException at once, before any
   * navigation takes place.
   */
  @NonNull
  public static ActionDietDetailsFragmentToPickupPointDetailsFragment actionDietDetailsFragmentToPickupPointDetailsFragment(
      @NonNull UiPickupPoint pickupPointDetails) {
    return new ActionDietDetailsFragmentToPickupPointDetailsFragment(pickupPointDetails);
  }

  /**
   * Like the pickup point factory, a null argument fails immediately with IllegalArgumentException
   * thrown by the constructor.
   */
  @NonNull
  public static ActionDietDetailsFragmentToRenewSubscriptionFragment actionDietDetailsFragmentToRenewSubscriptionFragment(
      @NonNull RenewSubscriptionArgs renewSubscriptionArgs) {
    return new ActionDietDetailsFragmentToRenewSubscriptionFragment(renewSubscriptionArgs);
  }

  /**
   * Action toward the order details screen. It has two required ids and two optional ids, and the
   * optional ones fall back to -1 in the Bundle when never set.
   */
  public static class ActionDietDetailsFragmentToOrderDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value: long parameters are autoboxed to Long on put and
     * cast back to long on read. Entries are only ever added or overwritten, never removed, so a
     * key present after construction stays present.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only reachable through the outer factory method, which gives every instance the same
     * starting keys.
     */
    private ActionDietDetailsFragmentToOrderDetailsFragment(long orderId, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    /**
     * Replaces the stored orderId and returns this same object, so calls chain, for example
     * action.setOrderId(5L).setSelectedDayId(3L) changes one instance twice.
     */
    @NonNull
    public ActionDietDetailsFragmentToOrderDetailsFragment setOrderId(long orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    /**
     * Adds a key the constructor never puts. Once called, getArguments copies this value instead
     * of the -1 default.
     */
    @NonNull
    public ActionDietDetailsFragmentToOrderDetailsFragment setSelectedDayId(long selectedDayId) {
      this.arguments.put("selectedDayId", selectedDayId);
      return this;
    }

    /**
     * Like setSelectedDayId, this adds an optional key; calling it again with another value
     * overwrites the earlier one.
     */
    @NonNull
    public ActionDietDetailsFragmentToOrderDetailsFragment setSelectedOrderDietId(
        long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToOrderDetailsFragment setCompanyOrderId(
        long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so changes made through setters afterwards do not affect
     * Bundles already returned. For example, factory(10, 20) with no setters yields orderId=10,
     * selectedDayId=-1, selectedOrderDietId=-1 and companyOrderId=20.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // orderId is always present because the constructor puts it; the check still guards the copy
      // for uniformity with the optional keys.
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedDayId")) {
        long selectedDayId = (long) arguments.get("selectedDayId");
        __result.putLong("selectedDayId", selectedDayId);
      } else {
        // Default written when setSelectedDayId was never called, so the receiving screen always
        // finds a long under this key.
        __result.putLong("selectedDayId", -1L);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      } else {
        // Same -1 fallback as selectedDayId, applied independently. Setting one optional id does
        // not affect the other.
        __result.putLong("selectedOrderDietId", -1L);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      return __result;
    }

    /**
     * Identifies which navigation action this object triggers; equals and hashCode both fold it
     * in.
     */
    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_orderDetailsFragment;
    }

    /**
     * The stored Long is unboxed by the cast. The value is whatever the constructor or the last
     * setOrderId call put.
     */
    @SuppressWarnings("unchecked")
    public long getOrderId() {
      return (long) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedDayId() {
      return (long) arguments.get("selectedDayId");
    }

    @SuppressWarnings("unchecked")
    public long getSelectedOrderDietId() {
      return (long) arguments.get("selectedOrderDietId");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    /**
     * Two actions are equal only if they are of exactly this class and, for each of the four keys,
     * both maps agree on whether the key is present and on its value. The action id is compared
     * last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToOrderDetailsFragment that = (ActionDietDetailsFragmentToOrderDetailsFragment) object;
      // Presence is compared before value so that an action whose key was set explicitly and one
      // that relies on the absent case are told apart.
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedDayId") != that.arguments.containsKey("selectedDayId")) {
        return false;
      }
      if (getSelectedDayId() != that.getSelectedDayId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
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

    /**
     * Combines the four ids and the action id with the usual multiply-by-31 scheme; int overflow
     * simply wraps. Each long is folded to 32 bits as (int)(v ^ (v >>> 32)): 5 gives 5, and -1
     * gives 0 because both halves are all ones. With orderId=1 and the other three ids 0, the
     * running value goes 32, 992, 30752, 953312, then 29552672 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedDayId() ^ (getSelectedDayId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads every value through its getter, so the text shows the stored values, not the -1
     * defaults that getArguments fills in.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToOrderDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedDayId=" + getSelectedDayId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", companyOrderId=" + getCompanyOrderId()
          + "}";
    }
  }

  /**
   * Action toward the daily delivery address change screen, carrying three long ids and two
   * boolean flags.
   */
  public static class ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment implements NavDirections {
    /**
     * Same boxed-value storage as in the other actions; booleans are stored as Boolean and unboxed
     * on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Puts all six keys up front. Because nothing removes keys, every containsKey test in
     * getArguments and equals finds them present.
     */
    private ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment(long orderId,
        long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
        boolean isFromOrderDetails, long companyOrderId) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      this.arguments.put("shouldNavigate", shouldNavigate);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
    }

    /**
     * Overwrites orderId and returns this, so several setters can be chained on one instance
     * before navigating.
     */
    @NonNull
    public ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment setOrderId(long orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment setSelectedOrderDietId(
        long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment setSelectedOrderDayId(
        long selectedOrderDayId) {
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      return this;
    }

    /**
     * Only replaces the flag in the map; its meaning to the destination is not visible here.
     */
    @NonNull
    public ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment setShouldNavigate(
        boolean shouldNavigate) {
      this.arguments.put("shouldNavigate", shouldNavigate);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment setIsFromOrderDetails(
        boolean isFromOrderDetails) {
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment setCompanyOrderId(
        long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    /**
     * Copies the six entries into a new Bundle using putLong for the ids and putBoolean for the
     * flags, under the same key names the map uses.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("selectedOrderDayId")) {
        long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
        __result.putLong("selectedOrderDayId", selectedOrderDayId);
      }
      if (arguments.containsKey("shouldNavigate")) {
        boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
        __result.putBoolean("shouldNavigate", shouldNavigate);
      }
      // Like shouldNavigate, this flag is written with putBoolean, so the reading side must fetch
      // it as a boolean under this exact key.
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

    /**
     * The action id comes from the app's R class and is fixed for this class; setters cannot
     * change it.
     */
    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_changeDailyDeliveryAddressFragment;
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
    public long getSelectedOrderDayId() {
      return (long) arguments.get("selectedOrderDayId");
    }

    /**
     * Unboxes the stored Boolean; after construction the key always holds the constructor's or a
     * setter's value.
     */
    @SuppressWarnings("unchecked")
    public boolean getShouldNavigate() {
      return (boolean) arguments.get("shouldNavigate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    /**
     * Compares all six arguments pair by pair, presence then value, and finally the action id.
     * getClass equality means an instance of a different action class is never equal even if all
     * its values match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment that = (ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDayId") != that.arguments.containsKey("selectedOrderDayId")) {
        return false;
      }
      if (getSelectedOrderDayId() != that.getSelectedOrderDayId()) {
        return false;
      }
      if (arguments.containsKey("shouldNavigate") != that.arguments.containsKey("shouldNavigate")) {
        return false;
      }
      if (getShouldNavigate() != that.getShouldNavigate()) {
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

    /**
     * Booleans add 1 for true and 0 for false before the next multiply by 31. For example, with
     * all ids 0, shouldNavigate=true and isFromOrderDetails=false, the running value goes 31, 961,
     * 29791, 923522, then 28629151.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
      result = 31 * result + (getShouldNavigate() ? 1 : 0);
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the six values in constructor order after the action id, read through the getters.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToChangeDailyDeliveryAddressFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", selectedOrderDayId=" + getSelectedOrderDayId()
          + ", shouldNavigate=" + getShouldNavigate()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + "}";
    }
  }

  /**
   * Action toward the delivery cancellation screen. Its seven arguments are the address-change set
   * plus isFromMyDiet.
   */
  public static class ActionDietDetailsFragmentToCancelDeliveryFragment implements NavDirections {
    /**
     * Same name-to-boxed-value storage as the other actions; all seven keys are filled by the
     * constructor.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores every parameter right away, so getArguments always writes all seven entries.
     */
    private ActionDietDetailsFragmentToCancelDeliveryFragment(long orderId,
        long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
        boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      this.arguments.put("shouldNavigate", shouldNavigate);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
      this.arguments.put("isFromMyDiet", isFromMyDiet);
    }

    /**
     * Each setter replaces one entry and returns this; the order in which setters are called does
     * not matter because keys are independent.
     */
    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setOrderId(long orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setSelectedOrderDietId(
        long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setSelectedOrderDayId(
        long selectedOrderDayId) {
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setShouldNavigate(
        boolean shouldNavigate) {
      this.arguments.put("shouldNavigate", shouldNavigate);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setIsFromOrderDetails(
        boolean isFromOrderDetails) {
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setCompanyOrderId(long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    /**
     * The only argument this action has beyond the address-change set; it is written with
     * putBoolean in getArguments.
     */
    @NonNull
    public ActionDietDetailsFragmentToCancelDeliveryFragment setIsFromMyDiet(boolean isFromMyDiet) {
      this.arguments.put("isFromMyDiet", isFromMyDiet);
      return this;
    }

    /**
     * Copies each of the seven entries into a new Bundle, longs with putLong and flags with
     * putBoolean. A new Bundle is produced on each call.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("selectedOrderDayId")) {
        long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
        __result.putLong("selectedOrderDayId", selectedOrderDayId);
      }
      if (arguments.containsKey("shouldNavigate")) {
        boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
        __result.putBoolean("shouldNavigate", shouldNavigate);
      }
      if (arguments.containsKey("isFromOrderDetails")) {
        boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
        __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      // isFromMyDiet is copied last; Bundle keys are unordered, so the position only affects
      // reading order here.
      if (arguments.containsKey("isFromMyDiet")) {
        boolean isFromMyDiet = (boolean) arguments.get("isFromMyDiet");
        __result.putBoolean("isFromMyDiet", isFromMyDiet);
      }
      return __result;
    }

    /**
     * Fixed action id for this class; it distinguishes it from the postpone action, which carries
     * the same arguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_cancelDeliveryFragment;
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
    public long getSelectedOrderDayId() {
      return (long) arguments.get("selectedOrderDayId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldNavigate() {
      return (boolean) arguments.get("shouldNavigate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    /**
     * Unboxes the stored flag; it reflects the constructor value unless setIsFromMyDiet replaced
     * it.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFromMyDiet() {
      return (boolean) arguments.get("isFromMyDiet");
    }

    /**
     * Walks all seven keys in constructor order, comparing presence and then value. It returns
     * false at the first difference and checks the action id last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToCancelDeliveryFragment that = (ActionDietDetailsFragmentToCancelDeliveryFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDayId") != that.arguments.containsKey("selectedOrderDayId")) {
        return false;
      }
      if (getSelectedOrderDayId() != that.getSelectedOrderDayId()) {
        return false;
      }
      if (arguments.containsKey("shouldNavigate") != that.arguments.containsKey("shouldNavigate")) {
        return false;
      }
      if (getShouldNavigate() != that.getShouldNavigate()) {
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
      if (arguments.containsKey("isFromMyDiet") != that.arguments.containsKey("isFromMyDiet")) {
        return false;
      }
      if (getIsFromMyDiet() != that.getIsFromMyDiet()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same 31-based mixing as the other actions, with seven argument terms plus the action id. Two
     * actions equal under equals always produce the same value because both methods read the same
     * getters.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
      result = 31 * result + (getShouldNavigate() ? 1 : 0);
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + (getIsFromMyDiet() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints every argument through its getter after the action id.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToCancelDeliveryFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", selectedOrderDayId=" + getSelectedOrderDayId()
          + ", shouldNavigate=" + getShouldNavigate()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + ", isFromMyDiet=" + getIsFromMyDiet()
          + "}";
    }
  }

  /**
   * Action that starts the order activity with seven object arguments. All of them are nullable,
   * and each is written to the Bundle as Parcelable or Serializable depending on its declared
   * class.
   */
  public static class ActionDietDetailsFragmentToOrderActivity implements NavDirections {
    /**
     * Holds the seven objects by reference under their argument names; nulls are stored as null
     * values, not left out.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Puts all seven keys even when a value is null, so containsKey is true for each of them from
     * construction onward. The getters can still return null.
     */
    private ActionDietDetailsFragmentToOrderActivity(
        DietConfigurationFragmentArgs dietConfigurationFragmentArgs, AutoPayData autoPayData,
        OrderSummaryFragmentArgs orderSummaryFragmentArgs,
        MenuPreviewFragmentArgs menuPreviewFragmentArgs,
        ChooseADeliveryAddressArgs chooseADeliveryAddressArgs,
        DietVariantNavigationDestination chooseCaloricArgs, UiChooseADiet dietDetailsArgs) {
      this.arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
      this.arguments.put("autoPayData", autoPayData);
      this.arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
      this.arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
      this.arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
      this.arguments.put("chooseCaloricArgs", chooseCaloricArgs);
      this.arguments.put("dietDetailsArgs", dietDetailsArgs);
    }

    /**
     * Accepts null; the entry keeps its key and simply maps to null.
     */
    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setDietConfigurationFragmentArgs(
        @Nullable DietConfigurationFragmentArgs dietConfigurationFragmentArgs) {
      this.arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
      return this;
    }

    /**
     * Replaces the stored AutoPayData reference, null included, and returns this for chaining.
     */
    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setAutoPayData(@Nullable AutoPayData autoPayData) {
      this.arguments.put("autoPayData", autoPayData);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setOrderSummaryFragmentArgs(
        @Nullable OrderSummaryFragmentArgs orderSummaryFragmentArgs) {
      this.arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setMenuPreviewFragmentArgs(
        @Nullable MenuPreviewFragmentArgs menuPreviewFragmentArgs) {
      this.arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setChooseADeliveryAddressArgs(
        @Nullable ChooseADeliveryAddressArgs chooseADeliveryAddressArgs) {
      this.arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setChooseCaloricArgs(
        @Nullable DietVariantNavigationDestination chooseCaloricArgs) {
      this.arguments.put("chooseCaloricArgs", chooseCaloricArgs);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToOrderActivity setDietDetailsArgs(
        @Nullable UiChooseADiet dietDetailsArgs) {
      this.arguments.put("dietDetailsArgs", dietDetailsArgs);
      return this;
    }

    /**
     * For each of the seven values, the declared class decides how it is stored. A Parcelable
     * class, or a null value of any class, goes through putParcelable. Otherwise a Serializable
     * class goes through putSerializable. If neither applies, an UnsupportedOperationException is
     * thrown at the moment the Bundle is built, not at construction.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("dietConfigurationFragmentArgs")) {
        DietConfigurationFragmentArgs dietConfigurationFragmentArgs = (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
        // The null test lets a null value be stored as a null Parcelable even when the declared
        // class is not Parcelable; Parcelable.class.cast(null) returns null without throwing.
        if (Parcelable.class.isAssignableFrom(DietConfigurationFragmentArgs.class) || dietConfigurationFragmentArgs == null) {
          __result.putParcelable("dietConfigurationFragmentArgs", (Parcelable) Parcelable.class.cast(dietConfigurationFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(DietConfigurationFragmentArgs.class)) {
          __result.putSerializable("dietConfigurationFragmentArgs", (Serializable) Serializable.class.cast(dietConfigurationFragmentArgs));
        } else {
          // Thrown while building the Bundle, so the failure surfaces when navigation reads the
          // arguments, not when the action is created.
          throw new UnsupportedOperationException(DietConfigurationFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same three-way choice as for dietConfigurationFragmentArgs, tested against AutoPayData's
      // declared class.
      if (arguments.containsKey("autoPayData")) {
        AutoPayData autoPayData = (AutoPayData) arguments.get("autoPayData");
        if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
          __result.putParcelable("autoPayData", (Parcelable) Parcelable.class.cast(autoPayData));
        } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
          __result.putSerializable("autoPayData", (Serializable) Serializable.class.cast(autoPayData));
        } else {
          throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("orderSummaryFragmentArgs")) {
        OrderSummaryFragmentArgs orderSummaryFragmentArgs = (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
        if (Parcelable.class.isAssignableFrom(OrderSummaryFragmentArgs.class) || orderSummaryFragmentArgs == null) {
          __result.putParcelable("orderSummaryFragmentArgs", (Parcelable) Parcelable.class.cast(orderSummaryFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(OrderSummaryFragmentArgs.class)) {
          __result.putSerializable("orderSummaryFragmentArgs", (Serializable) Serializable.class.cast(orderSummaryFragmentArgs));
        } else {
          throw new UnsupportedOperationException(OrderSummaryFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("menuPreviewFragmentArgs")) {
        MenuPreviewFragmentArgs menuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
        if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || menuPreviewFragmentArgs == null) {
          __result.putParcelable("menuPreviewFragmentArgs", (Parcelable) Parcelable.class.cast(menuPreviewFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
          __result.putSerializable("menuPreviewFragmentArgs", (Serializable) Serializable.class.cast(menuPreviewFragmentArgs));
        } else {
          throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("chooseADeliveryAddressArgs")) {
        ChooseADeliveryAddressArgs chooseADeliveryAddressArgs = (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
        if (Parcelable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class) || chooseADeliveryAddressArgs == null) {
          __result.putParcelable("chooseADeliveryAddressArgs", (Parcelable) Parcelable.class.cast(chooseADeliveryAddressArgs));
        } else if (Serializable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class)) {
          __result.putSerializable("chooseADeliveryAddressArgs", (Serializable) Serializable.class.cast(chooseADeliveryAddressArgs));
        } else {
          throw new UnsupportedOperationException(ChooseADeliveryAddressArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The key is chooseCaloricArgs while the value type is DietVariantNavigationDestination; the
      // receiving side must read this key name.
      if (arguments.containsKey("chooseCaloricArgs")) {
        DietVariantNavigationDestination chooseCaloricArgs = (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
        if (Parcelable.class.isAssignableFrom(DietVariantNavigationDestination.class) || chooseCaloricArgs == null) {
          __result.putParcelable("chooseCaloricArgs", (Parcelable) Parcelable.class.cast(chooseCaloricArgs));
        } else if (Serializable.class.isAssignableFrom(DietVariantNavigationDestination.class)) {
          __result.putSerializable("chooseCaloricArgs", (Serializable) Serializable.class.cast(chooseCaloricArgs));
        } else {
          throw new UnsupportedOperationException(DietVariantNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same pattern again; the key name dietDetailsArgs differs from the type name UiChooseADiet.
      if (arguments.containsKey("dietDetailsArgs")) {
        UiChooseADiet dietDetailsArgs = (UiChooseADiet) arguments.get("dietDetailsArgs");
        if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || dietDetailsArgs == null) {
          __result.putParcelable("dietDetailsArgs", (Parcelable) Parcelable.class.cast(dietDetailsArgs));
        } else if (Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
          __result.putSerializable("dietDetailsArgs", (Serializable) Serializable.class.cast(dietDetailsArgs));
        } else {
          throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Returns a Bundle holding all seven keys, since the constructor always fills them, with
      // null entries wherever a value was null.
      return __result;
    }

    /**
     * Fixed action id that targets the order activity.
     */
    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_orderActivity;
    }

    /**
     * May return null, either from the factory call or from
     * setDietConfigurationFragmentArgs(null).
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public DietConfigurationFragmentArgs getDietConfigurationFragmentArgs() {
      return (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public AutoPayData getAutoPayData() {
      return (AutoPayData) arguments.get("autoPayData");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public OrderSummaryFragmentArgs getOrderSummaryFragmentArgs() {
      return (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
      return (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ChooseADeliveryAddressArgs getChooseADeliveryAddressArgs() {
      return (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DietVariantNavigationDestination getChooseCaloricArgs() {
      return (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UiChooseADiet getDietDetailsArgs() {
      return (UiChooseADiet) arguments.get("dietDetailsArgs");
    }

    /**
     * Each object is compared null-aware: both null counts as equal, otherwise the value's own
     * equals decides. Equality therefore depends on how the argument classes implement equals.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToOrderActivity that = (ActionDietDetailsFragmentToOrderActivity) object;
      if (arguments.containsKey("dietConfigurationFragmentArgs") != that.arguments.containsKey("dietConfigurationFragmentArgs")) {
        return false;
      }
      // If this side is non-null its equals is called with the other side's value, which may be
      // null; if this side is null, the other must also be null.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Null values contribute 0; non-null values contribute their own hashCode, so the result is
     * only as stable as those implementations.
     */
    @Override
    public int hashCode() {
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

    /**
     * String concatenation prints "null" for absent values and otherwise calls each object's
     * toString.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToOrderActivity(actionId=" + getActionId() + "){"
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
   * Action toward the delivery postponement screen. Its seven arguments and their handling match
   * the cancel action; only the action id and the class differ.
   */
  public static class ActionDietDetailsFragmentToPostponeDeliveryFragment implements NavDirections {
    /**
     * Same boxed storage as the cancel action; all seven keys are present from construction.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Fills every key immediately, so getArguments and equals never take an absent-key path for
     * this action.
     */
    private ActionDietDetailsFragmentToPostponeDeliveryFragment(long orderId,
        long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
        boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
      this.arguments.put("orderId", orderId);
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      this.arguments.put("shouldNavigate", shouldNavigate);
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      this.arguments.put("companyOrderId", companyOrderId);
      this.arguments.put("isFromMyDiet", isFromMyDiet);
    }

    /**
     * Overwrites orderId and returns this; the other setters behave the same for their own keys.
     */
    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setOrderId(long orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setSelectedOrderDietId(
        long selectedOrderDietId) {
      this.arguments.put("selectedOrderDietId", selectedOrderDietId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setSelectedOrderDayId(
        long selectedOrderDayId) {
      this.arguments.put("selectedOrderDayId", selectedOrderDayId);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setShouldNavigate(
        boolean shouldNavigate) {
      this.arguments.put("shouldNavigate", shouldNavigate);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setIsFromOrderDetails(
        boolean isFromOrderDetails) {
      this.arguments.put("isFromOrderDetails", isFromOrderDetails);
      return this;
    }

    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setCompanyOrderId(
        long companyOrderId) {
      this.arguments.put("companyOrderId", companyOrderId);
      return this;
    }

    /**
     * Replaces the flag that the address-change action lacks; it travels to the destination under
     * the key isFromMyDiet.
     */
    @NonNull
    public ActionDietDetailsFragmentToPostponeDeliveryFragment setIsFromMyDiet(
        boolean isFromMyDiet) {
      this.arguments.put("isFromMyDiet", isFromMyDiet);
      return this;
    }

    /**
     * Writes all seven values into a new Bundle, with the same key names and put methods as the
     * cancel action.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        long orderId = (long) arguments.get("orderId");
        __result.putLong("orderId", orderId);
      }
      if (arguments.containsKey("selectedOrderDietId")) {
        long selectedOrderDietId = (long) arguments.get("selectedOrderDietId");
        __result.putLong("selectedOrderDietId", selectedOrderDietId);
      }
      if (arguments.containsKey("selectedOrderDayId")) {
        long selectedOrderDayId = (long) arguments.get("selectedOrderDayId");
        __result.putLong("selectedOrderDayId", selectedOrderDayId);
      }
      if (arguments.containsKey("shouldNavigate")) {
        boolean shouldNavigate = (boolean) arguments.get("shouldNavigate");
        __result.putBoolean("shouldNavigate", shouldNavigate);
      }
      if (arguments.containsKey("isFromOrderDetails")) {
        boolean isFromOrderDetails = (boolean) arguments.get("isFromOrderDetails");
        __result.putBoolean("isFromOrderDetails", isFromOrderDetails);
      }
      if (arguments.containsKey("companyOrderId")) {
        long companyOrderId = (long) arguments.get("companyOrderId");
        __result.putLong("companyOrderId", companyOrderId);
      }
      if (arguments.containsKey("isFromMyDiet")) {
        boolean isFromMyDiet = (boolean) arguments.get("isFromMyDiet");
        __result.putBoolean("isFromMyDiet", isFromMyDiet);
      }
      return __result;
    }

    /**
     * This id is all that separates the resulting navigation from the cancel action when the
     * argument values are the same.
     */
    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_postponeDeliveryFragment;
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
    public long getSelectedOrderDayId() {
      return (long) arguments.get("selectedOrderDayId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldNavigate() {
      return (boolean) arguments.get("shouldNavigate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromOrderDetails() {
      return (boolean) arguments.get("isFromOrderDetails");
    }

    @SuppressWarnings("unchecked")
    public long getCompanyOrderId() {
      return (long) arguments.get("companyOrderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromMyDiet() {
      return (boolean) arguments.get("isFromMyDiet");
    }

    /**
     * Because getClass must match, a postpone action and a cancel action holding identical values
     * are never equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToPostponeDeliveryFragment that = (ActionDietDetailsFragmentToPostponeDeliveryFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDietId") != that.arguments.containsKey("selectedOrderDietId")) {
        return false;
      }
      if (getSelectedOrderDietId() != that.getSelectedOrderDietId()) {
        return false;
      }
      if (arguments.containsKey("selectedOrderDayId") != that.arguments.containsKey("selectedOrderDayId")) {
        return false;
      }
      if (getSelectedOrderDayId() != that.getSelectedOrderDayId()) {
        return false;
      }
      if (arguments.containsKey("shouldNavigate") != that.arguments.containsKey("shouldNavigate")) {
        return false;
      }
      if (getShouldNavigate() != that.getShouldNavigate()) {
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
      if (arguments.containsKey("isFromMyDiet") != that.arguments.containsKey("isFromMyDiet")) {
        return false;
      }
      if (getIsFromMyDiet() != that.getIsFromMyDiet()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the seven arguments and the action id with the multiply-by-31 scheme. Long ids are
     * folded to 32 bits and flags become 1 or 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (int)(getOrderId() ^ (getOrderId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDietId() ^ (getSelectedOrderDietId() >>> 32));
      result = 31 * result + (int)(getSelectedOrderDayId() ^ (getSelectedOrderDayId() >>> 32));
      result = 31 * result + (getShouldNavigate() ? 1 : 0);
      result = 31 * result + (getIsFromOrderDetails() ? 1 : 0);
      result = 31 * result + (int)(getCompanyOrderId() ^ (getCompanyOrderId() >>> 32));
      result = 31 * result + (getIsFromMyDiet() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text form of the action id and the seven arguments, read through the getters.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToPostponeDeliveryFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", selectedOrderDietId=" + getSelectedOrderDietId()
          + ", selectedOrderDayId=" + getSelectedOrderDayId()
          + ", shouldNavigate=" + getShouldNavigate()
          + ", isFromOrderDetails=" + getIsFromOrderDetails()
          + ", companyOrderId=" + getCompanyOrderId()
          + ", isFromMyDiet=" + getIsFromMyDiet()
          + "}";
    }
  }

  /**
   * Action toward the pickup point details screen, carrying one required UiPickupPoint.
   */
  public static class ActionDietDetailsFragmentToPickupPointDetailsFragment implements NavDirections {
    /**
     * Holds the single pickupPointDetails entry. The constructor and the setter reject null, so
     * the entry is never null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Refuses null with IllegalArgumentException so that an action without a pickup point cannot
     * be created.
     */
    private ActionDietDetailsFragmentToPickupPointDetailsFragment(
        @NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
    }

    /**
     * Applies the same null rejection as the constructor before replacing the stored value, which
     * keeps the map free of null.
     */
    @NonNull
    public ActionDietDetailsFragmentToPickupPointDetailsFragment setPickupPointDetails(
        @NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
      return this;
    }

    /**
     * Copies the pickup point into a new Bundle using the same Parcelable-or-Serializable choice
     * as the order activity action. Here the null branch cannot be reached because the value is
     * never null.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pickupPointDetails")) {
        UiPickupPoint pickupPointDetails = (UiPickupPoint) arguments.get("pickupPointDetails");
        // Because the value is never null, the choice depends only on whether UiPickupPoint's
        // class implements Parcelable.
        if (Parcelable.class.isAssignableFrom(UiPickupPoint.class) || pickupPointDetails == null) {
          __result.putParcelable("pickupPointDetails", (Parcelable) Parcelable.class.cast(pickupPointDetails));
        } else if (Serializable.class.isAssignableFrom(UiPickupPoint.class)) {
          __result.putSerializable("pickupPointDetails", (Serializable) Serializable.class.cast(pickupPointDetails));
        } else {
          // Raised only if UiPickupPoint implements neither interface, and only when the Bundle is
          // built.
          throw new UnsupportedOperationException(UiPickupPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_pickupPointDetailsFragment;
    }

    /**
     * Returns the stored pickup point; the null checks on writing make the non-null marking hold.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public UiPickupPoint getPickupPointDetails() {
      return (UiPickupPoint) arguments.get("pickupPointDetails");
    }

    /**
     * Equal when both are of this exact class, hold pickup points that are equal by
     * UiPickupPoint's own equals, and have the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToPickupPointDetailsFragment that = (ActionDietDetailsFragmentToPickupPointDetailsFragment) object;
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

    /**
     * Combines the pickup point's hashCode with the action id. Starting from 1, the result is 31 *
     * (31 + pickupHash) + actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPickupPointDetails() != null ? getPickupPointDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the action id and the pickup point's own string form.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToPickupPointDetailsFragment(actionId=" + getActionId() + "){"
          + "pickupPointDetails=" + getPickupPointDetails()
          + "}";
    }
  }

  /**
   * Action toward the subscription renewal screen, carrying one required RenewSubscriptionArgs
   * value.
   */
  public static class ActionDietDetailsFragmentToRenewSubscriptionFragment implements NavDirections {
    /**
     * Holds the single renewSubscriptionArgs entry, which the null checks keep non-null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException on null, so every instance starts with a usable value.
     */
    private ActionDietDetailsFragmentToRenewSubscriptionFragment(
        @NonNull RenewSubscriptionArgs renewSubscriptionArgs) {
      if (renewSubscriptionArgs == null) {
        throw new IllegalArgumentException("Argument \"renewSubscriptionArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("renewSubscriptionArgs", renewSubscriptionArgs);
    }

    /**
     * Repeats the constructor's null check before overwriting the value, then returns this.
     */
    @NonNull
    public ActionDietDetailsFragmentToRenewSubscriptionFragment setRenewSubscriptionArgs(
        @NonNull RenewSubscriptionArgs renewSubscriptionArgs) {
      if (renewSubscriptionArgs == null) {
        throw new IllegalArgumentException("Argument \"renewSubscriptionArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("renewSubscriptionArgs", renewSubscriptionArgs);
      return this;
    }

    /**
     * Builds a one-entry Bundle. The value goes through putParcelable if RenewSubscriptionArgs
     * implements Parcelable, otherwise through putSerializable, and an
     * UnsupportedOperationException is thrown if it implements neither.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("renewSubscriptionArgs")) {
        RenewSubscriptionArgs renewSubscriptionArgs = (RenewSubscriptionArgs) arguments.get("renewSubscriptionArgs");
        if (Parcelable.class.isAssignableFrom(RenewSubscriptionArgs.class) || renewSubscriptionArgs == null) {
          __result.putParcelable("renewSubscriptionArgs", (Parcelable) Parcelable.class.cast(renewSubscriptionArgs));
        } else if (Serializable.class.isAssignableFrom(RenewSubscriptionArgs.class)) {
          __result.putSerializable("renewSubscriptionArgs", (Serializable) Serializable.class.cast(renewSubscriptionArgs));
        } else {
          throw new UnsupportedOperationException(RenewSubscriptionArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Fixed action id that targets the renewal screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_dietDetailsFragment_to_renewSubscriptionFragment;
    }

    /**
     * Never null, since both writers reject null before storing.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public RenewSubscriptionArgs getRenewSubscriptionArgs() {
      return (RenewSubscriptionArgs) arguments.get("renewSubscriptionArgs");
    }

    /**
     * Equal when the other object is of this exact class, the renewal arguments are equal by their
     * own equals, and the action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionDietDetailsFragmentToRenewSubscriptionFragment that = (ActionDietDetailsFragmentToRenewSubscriptionFragment) object;
      if (arguments.containsKey("renewSubscriptionArgs") != that.arguments.containsKey("renewSubscriptionArgs")) {
        return false;
      }
      if (getRenewSubscriptionArgs() != null ? !getRenewSubscriptionArgs().equals(that.getRenewSubscriptionArgs()) : that.getRenewSubscriptionArgs() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Two-step 31-based mix of the argument's hashCode and the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRenewSubscriptionArgs() != null ? getRenewSubscriptionArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id followed by the renewal arguments' own string form.
     */
    @Override
    public String toString() {
      return "ActionDietDetailsFragmentToRenewSubscriptionFragment(actionId=" + getActionId() + "){"
          + "renewSubscriptionArgs=" + getRenewSubscriptionArgs()
          + "}";
    }
  }
}
