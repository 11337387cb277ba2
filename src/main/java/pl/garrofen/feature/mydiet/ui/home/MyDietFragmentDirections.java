/*
 * Builds the NavDirections objects for the navigation actions whose resource ids start with
 * action_myDietFragment, each pairing an action id with an arguments Bundle. Actions without
 * arguments are returned as ActionOnlyNavDirections. The four that take arguments each get an
 * inner class that keeps values in a name-keyed map, offers chainable setters and getters, and
 * turns the map into a Bundle in getArguments. Only the discounts action has a required argument,
 * passed to its factory method. The order-details, loyalty-program and V2 actions start empty and
 * write a null or default value to the Bundle when no setter is called.
 */
package pl.garrofen.feature.mydiet.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination;
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds;

public class MyDietFragmentDirections {
  /**
   * Private constructor, since the class only offers static factory methods.
   */
  private MyDietFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries just the action id and an empty arguments Bundle. The same
   * holds for every method here that returns it.
   */
  public static NavDirections actionMyDietFragmentToOrderActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_orderActivity);
  }

  public static NavDirections actionMyDietFragmentToDeliveryAddressActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_deliveryAddressActivity);
  }

  public static NavDirections actionMyDietFragmentToStartActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_startActivity);
  }

  public static NavDirections actionMyDietFragmentToUserDataActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_userDataActivity);
  }

  public static NavDirections actionMyDietFragmentToExclusionsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_exclusionsActivity);
  }

  public static NavDirections actionMyDietFragmentToContactActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_contactActivity);
  }

  public static NavDirections actionMyDietFragmentToDummyFragment2() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_dummyFragment2);
  }

  /**
   * Takes no parameters because orderIds is optional; call setOrderIds on the result to attach it.
   */
  public static ActionMyDietFragmentToOrderDetailsActivity actionMyDietFragmentToOrderDetailsActivity(
      ) {
    return new ActionMyDietFragmentToOrderDetailsActivity();
  }

  /**
   * newsId is the only required argument across these actions, so it is taken here and stored at
   * construction.
   */
  public static ActionMyDietFragmentToDiscountsActivity actionMyDietFragmentToDiscountsActivity(
      long newsId) {
    return new ActionMyDietFragmentToDiscountsActivity(newsId);
  }

  public static NavDirections actionMyDietFragmentToChangePasswordActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_changePasswordActivity);
  }

  /**
   * startDestination is optional, and getArguments supplies a default when it is not set.
   */
  public static ActionMyDietFragmentToLoyaltyProgramActivity actionMyDietFragmentToLoyaltyProgramActivity(
      ) {
    return new ActionMyDietFragmentToLoyaltyProgramActivity();
  }

  public static NavDirections actionMyDietFragmentToStripePaymentMethodsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_stripePaymentMethodsActivity);
  }

  public static NavDirections actionMyDietFragmentToOrdersActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_ordersActivity);
  }

  /**
   * Starts with no argument set; setMyDietFragmentNotificationArgs attaches one.
   */
  public static ActionMyDietFragmentToMyDietFragmentV2 actionMyDietFragmentToMyDietFragmentV2(
      ) {
    return new ActionMyDietFragmentToMyDietFragmentV2();
  }

  public static class ActionMyDietFragmentToOrderDetailsActivity implements NavDirections {
    /**
     * Map from argument name to value. Whether a key is present affects getArguments output and
     * equality separately from its value.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentToOrderDetailsActivity() {
    }

    /**
     * Accepts null. A null stored this way and an unset value both reach the Bundle as null under
     * orderIds.
     */
    public ActionMyDietFragmentToOrderDetailsActivity setOrderIds(
        OrderDetailsActivityOrderIds orderIds) {
      this.arguments.put("orderIds", orderIds);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderIds")) {
        OrderDetailsActivityOrderIds orderIds = (OrderDetailsActivityOrderIds) arguments.get("orderIds");
        // The Parcelable check is on the declared class. A null value takes this branch
        // regardless, and putParcelable stores null.
        if (Parcelable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class) || orderIds == null) {
          __result.putParcelable("orderIds", (Parcelable) Parcelable.class.cast(orderIds));
        } else if (Serializable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class)) {
          __result.putSerializable("orderIds", (Serializable) Serializable.class.cast(orderIds));
        } else {
          throw new UnsupportedOperationException(OrderDetailsActivityOrderIds.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset orderIds still writes the key, so the Bundle always contains orderIds, holding
        // null in this case.
        __result.putSerializable("orderIds", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_myDietFragment_to_orderDetailsActivity;
    }

    @SuppressWarnings("unchecked")
    public OrderDetailsActivityOrderIds getOrderIds() {
      return (OrderDetailsActivityOrderIds) arguments.get("orderIds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyDietFragmentToOrderDetailsActivity that = (ActionMyDietFragmentToOrderDetailsActivity) object;
      // A set-but-null orderIds and an unset one compare unequal here, though both getters return
      // null.
      if (arguments.containsKey("orderIds") != that.arguments.containsKey("orderIds")) {
        return false;
      }
      if (getOrderIds() != null ? !getOrderIds().equals(that.getOrderIds()) : that.getOrderIds() != null) {
        return false;
      }
      // getActionId returns a constant and getClass has already ruled out other classes, so this
      // check never fails by the time it is reached.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with orderIds null the first step gives 31 * 1 + 0 = 31, and the result is then
      // 31 * 31 + the action id.
      result = 31 * result + (getOrderIds() != null ? getOrderIds().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentToOrderDetailsActivity(actionId=" + getActionId() + "){"
          + "orderIds=" + getOrderIds()
          + "}";
    }
  }

  /**
   * Carries an optional MyDietFragmentNotificationArgs under the same key name that
   * MyDietFragmentArgs reads.
   */
  public static class ActionMyDietFragmentToMyDietFragmentV2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentToMyDietFragmentV2() {
    }

    /**
     * Accepts null, which leaves the key present with a null value.
     */
    public ActionMyDietFragmentToMyDietFragmentV2 setMyDietFragmentNotificationArgs(
        MyDietFragmentNotificationArgs myDietFragmentNotificationArgs) {
      this.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("myDietFragmentNotificationArgs")) {
        MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
        // A Parcelable type or a null value is written with putParcelable. The exception below is
        // reached only if the declared type is neither Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) || myDietFragmentNotificationArgs == null) {
          __result.putParcelable("myDietFragmentNotificationArgs", (Parcelable) Parcelable.class.cast(myDietFragmentNotificationArgs));
        } else if (Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
          __result.putSerializable("myDietFragmentNotificationArgs", (Serializable) Serializable.class.cast(myDietFragmentNotificationArgs));
        } else {
          throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset value still writes the key with null, so MyDietFragmentArgs.fromBundle finds
        // the key and stores null.
        __result.putSerializable("myDietFragmentNotificationArgs", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_myDietFragment_to_myDietFragmentV2;
    }

    @SuppressWarnings("unchecked")
    public MyDietFragmentNotificationArgs getMyDietFragmentNotificationArgs() {
      return (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyDietFragmentToMyDietFragmentV2 that = (ActionMyDietFragmentToMyDietFragmentV2) object;
      // Key presence is compared before the value, the same rule as in the other actions.
      if (arguments.containsKey("myDietFragmentNotificationArgs") != that.arguments.containsKey("myDietFragmentNotificationArgs")) {
        return false;
      }
      if (getMyDietFragmentNotificationArgs() != null ? !getMyDietFragmentNotificationArgs().equals(that.getMyDietFragmentNotificationArgs()) : that.getMyDietFragmentNotificationArgs() != null) {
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
      // Example: a null value contributes 0, so the hash is 31 * 31 + the action id.
      result = 31 * result + (getMyDietFragmentNotificationArgs() != null ? getMyDietFragmentNotificationArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentToMyDietFragmentV2(actionId=" + getActionId() + "){"
          + "myDietFragmentNotificationArgs=" + getMyDietFragmentNotificationArgs()
          + "}";
    }
  }

  /**
   * Action whose only argument is a non-null startDestination with a default.
   */
  public static class ActionMyDietFragmentToLoyaltyProgramActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentToLoyaltyProgramActivity() {
    }

    /**
     * Rejects null at once, so any startDestination in the map is non-null and the null case in
     * getArguments cannot arise through this setter.
     */
    public ActionMyDietFragmentToLoyaltyProgramActivity setStartDestination(
        LoyaltyProgramActivityStartDestination startDestination) {
      if (startDestination == null) {
          throw new IllegalArgumentException("Argument \"startDestination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startDestination", startDestination);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("startDestination")) {
        LoyaltyProgramActivityStartDestination startDestination = (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
        if (Parcelable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class) || startDestination == null) {
          __result.putParcelable("startDestination", (Parcelable) Parcelable.class.cast(startDestination));
        } else if (Serializable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class)) {
          __result.putSerializable("startDestination", (Serializable) Serializable.class.cast(startDestination));
        } else {
          throw new UnsupportedOperationException(LoyaltyProgramActivityStartDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When unset, the Bundle gets the LOYALTY_PROGRAM constant, but getStartDestination still
        // returns null, and equals and hashCode treat the value as absent. Only the Bundle sees
        // the default.
        __result.putSerializable("startDestination", LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_myDietFragment_to_loyaltyProgramActivity;
    }

    @SuppressWarnings("unchecked")
    public LoyaltyProgramActivityStartDestination getStartDestination() {
      return (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyDietFragmentToLoyaltyProgramActivity that = (ActionMyDietFragmentToLoyaltyProgramActivity) object;
      // Two actions with no destination set are equal. One set explicitly to LOYALTY_PROGRAM is
      // unequal to an unset one, though both produce the same Bundle value.
      if (arguments.containsKey("startDestination") != that.arguments.containsKey("startDestination")) {
        return false;
      }
      if (getStartDestination() != null ? !getStartDestination().equals(that.getStartDestination()) : that.getStartDestination() != null) {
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
      result = 31 * result + (getStartDestination() != null ? getStartDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentToLoyaltyProgramActivity(actionId=" + getActionId() + "){"
          + "startDestination=" + getStartDestination()
          + "}";
    }
  }

  /**
   * Action with a mandatory long newsId, set at construction and changeable through setNewsId.
   */
  public static class ActionMyDietFragmentToDiscountsActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentToDiscountsActivity(long newsId) {
      // Stored boxed as a Long, so the key is present from construction onward.
      this.arguments.put("newsId", newsId);
    }

    /**
     * Overwrites the stored value. No method removes the key.
     */
    public ActionMyDietFragmentToDiscountsActivity setNewsId(long newsId) {
      this.arguments.put("newsId", newsId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true because the constructor stores newsId. putLong is used so the Bundle holds it
      // as a primitive long.
      if (arguments.containsKey("newsId")) {
        long newsId = (long) arguments.get("newsId");
        __result.putLong("newsId", newsId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_myDietFragment_to_discountsActivity;
    }

    @SuppressWarnings("unchecked")
    public long getNewsId() {
      // Unboxing cast from the stored Long. The constructor guarantees the key, so the value is
      // never null here.
      return (long) arguments.get("newsId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyDietFragmentToDiscountsActivity that = (ActionMyDietFragmentToDiscountsActivity) object;
      // Both sides always contain newsId, so equality rests on the value and the action id.
      if (arguments.containsKey("newsId") != that.arguments.containsKey("newsId")) {
        return false;
      }
      if (getNewsId() != that.getNewsId()) {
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
      // Folds the 64-bit value into 32 bits by XOR of its halves. newsId 5 gives 5, so result = 31
      // + 5 = 36. newsId -1 gives 0xFFFFFFFF00000000, whose low 32 bits are 0, so result = 31.
      result = 31 * result + (int)(getNewsId() ^ (getNewsId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentToDiscountsActivity(actionId=" + getActionId() + "){"
          + "newsId=" + getNewsId()
          + "}";
    }
  }
}
