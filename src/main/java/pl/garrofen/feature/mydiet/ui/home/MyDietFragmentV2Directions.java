/*
 * Collects the navigation actions that leave one screen: each static factory returns a
 * NavDirections holding the action's resource id and, for three actions, typed arguments. Actions
 * without arguments use ActionOnlyNavDirections. The three inner classes keep their arguments in a
 * private name-to-value map, filled by the constructor or by chained setters, and getArguments
 * turns that map into a Bundle when the navigator asks for it. In those classes, equals and
 * hashCode cover both the arguments and the action id.
 */
package pl.garrofen.feature.mydiet.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination;
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds;

public class MyDietFragmentV2Directions {
  /**
   * Private so the class serves only as a holder for the static factories.
   */
  private MyDietFragmentV2Directions() {
  }

  @NonNull
  public static ActionMyDietFragmentV2ToOrderDetailsActivity actionMyDietFragmentV2ToOrderDetailsActivity() {
    return new ActionMyDietFragmentV2ToOrderDetailsActivity();
  }

  @NonNull
  public static ActionMyDietFragmentV2ToDiscountsActivity actionMyDietFragmentV2ToDiscountsActivity(
      long newsId) {
    // newsId must be given here because the action's only constructor needs it; the other two
    // argument-carrying actions start with no arguments set.
    return new ActionMyDietFragmentV2ToDiscountsActivity(newsId);
  }

  @NonNull
  public static ActionMyDietFragmentV2ToLoyaltyProgramActivity actionMyDietFragmentV2ToLoyaltyProgramActivity(
      ) {
    return new ActionMyDietFragmentV2ToLoyaltyProgramActivity();
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToOrderActivity() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_orderActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToDeliveryAddressActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_deliveryAddressActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToStartActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_startActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToUserDataActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_userDataActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToExclusionsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_exclusionsActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToContactActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_contactActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToDummyFragment2() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_dummyFragment2);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToChangePasswordActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_changePasswordActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToStripePaymentMethodsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_stripePaymentMethodsActivity);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentV2ToOrdersActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragmentV2_to_ordersActivity);
  }

  /**
   * Holds one optional orderIds argument; until setOrderIds is called the map lacks the key.
   */
  public static class ActionMyDietFragmentV2ToOrderDetailsActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentV2ToOrderDetailsActivity() {
    }

    @NonNull
    public ActionMyDietFragmentV2ToOrderDetailsActivity setOrderIds(
        @Nullable OrderDetailsActivityOrderIds orderIds) {
      // Null is accepted and recorded as a present key, unlike leaving the setter uncalled.
      this.arguments.put("orderIds", orderIds);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderIds")) {
        OrderDetailsActivityOrderIds orderIds = (OrderDetailsActivityOrderIds) arguments.get("orderIds");
        // Parcelable is tried first, and a null value also goes through putParcelable since it has
        // no type to choose by; Serializable is the second choice for the declared type.
        if (Parcelable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class) || orderIds == null) {
          __result.putParcelable("orderIds", (Parcelable) Parcelable.class.cast(orderIds));
        } else if (Serializable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class)) {
          __result.putSerializable("orderIds", (Serializable) Serializable.class.cast(orderIds));
        } else {
          throw new UnsupportedOperationException(OrderDetailsActivityOrderIds.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset orderIds still yields a null entry, so the target always finds the key.
        __result.putSerializable("orderIds", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_myDietFragmentV2_to_orderDetailsActivity;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public OrderDetailsActivityOrderIds getOrderIds() {
      return (OrderDetailsActivityOrderIds) arguments.get("orderIds");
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
      ActionMyDietFragmentV2ToOrderDetailsActivity that = (ActionMyDietFragmentV2ToOrderDetailsActivity) object;
      // Key presence is compared first, so an explicit null and an unset orderIds are not equal.
      if (arguments.containsKey("orderIds") != that.arguments.containsKey("orderIds")) {
        return false;
      }
      if (getOrderIds() != null ? !getOrderIds().equals(that.getOrderIds()) : that.getOrderIds() != null) {
        return false;
      }
      // The action id is compared last, after the arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOrderIds() != null ? getOrderIds().hashCode() : 0);
      // The action id is folded in so that actions with equal arguments but different ids still
      // hash apart.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentV2ToOrderDetailsActivity(actionId=" + getActionId() + "){"
          + "orderIds=" + getOrderIds()
          + "}";
    }
  }

  /**
   * newsId is always present, because the only constructor stores it and nothing removes it; both
   * the constructor and setNewsId box the long into a Long.
   */
  public static class ActionMyDietFragmentV2ToDiscountsActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentV2ToDiscountsActivity(long newsId) {
      this.arguments.put("newsId", newsId);
    }

    @NonNull
    public ActionMyDietFragmentV2ToDiscountsActivity setNewsId(long newsId) {
      this.arguments.put("newsId", newsId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsId")) {
        // The key is present by construction, so this branch always runs and the boxed Long is
        // unboxed for putLong.
        long newsId = (long) arguments.get("newsId");
        __result.putLong("newsId", newsId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_myDietFragmentV2_to_discountsActivity;
    }

    @SuppressWarnings("unchecked")
    public long getNewsId() {
      // Unboxes the same stored value the constructor or setNewsId put in.
      return (long) arguments.get("newsId");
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
      ActionMyDietFragmentV2ToDiscountsActivity that = (ActionMyDietFragmentV2ToDiscountsActivity) object;
      if (arguments.containsKey("newsId") != that.arguments.containsKey("newsId")) {
        return false;
      }
      // Both sides are primitive longs here, so != compares values and not references.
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
      // Folds the 64-bit id into an int by XORing its high and low halves; e.g. newsId 4294967298
      // (0x100000002) gives 2 ^ 1 = 3, so the result becomes 31 + 3 = 34, and the next step
      // computes 31 * 34 + actionId.
      result = 31 * result + (int) (getNewsId() ^ (getNewsId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentV2ToDiscountsActivity(actionId=" + getActionId() + "){"
          + "newsId=" + getNewsId()
          + "}";
    }
  }

  /**
   * startDestination is optional, but when set it is never null; the default value is applied only
   * when the bundle is built.
   */
  public static class ActionMyDietFragmentV2ToLoyaltyProgramActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMyDietFragmentV2ToLoyaltyProgramActivity() {
    }

    @NonNull
    public ActionMyDietFragmentV2ToLoyaltyProgramActivity setStartDestination(
        @NonNull LoyaltyProgramActivityStartDestination startDestination) {
      // The annotation is not enforced at runtime, so null is rejected here; a stored value is
      // therefore never null.
      if (startDestination == null) {
        throw new IllegalArgumentException("Argument \"startDestination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startDestination", startDestination);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("startDestination")) {
        LoyaltyProgramActivityStartDestination startDestination = (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
        // Since the setter refuses null, the branch taken depends only on the declared type.
        if (Parcelable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class) || startDestination == null) {
          __result.putParcelable("startDestination", (Parcelable) Parcelable.class.cast(startDestination));
        } else if (Serializable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class)) {
          __result.putSerializable("startDestination", (Serializable) Serializable.class.cast(startDestination));
        } else {
          throw new UnsupportedOperationException(LoyaltyProgramActivityStartDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When startDestination was never set, LOYALTY_PROGRAM is written as the default, so the
        // receiver always gets a value.
        __result.putSerializable("startDestination", LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_myDietFragmentV2_to_loyaltyProgramActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LoyaltyProgramActivityStartDestination getStartDestination() {
      // Reads only the map, so before setStartDestination it returns null rather than the
      // LOYALTY_PROGRAM default that getArguments writes.
      return (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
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
      ActionMyDietFragmentV2ToLoyaltyProgramActivity that = (ActionMyDietFragmentV2ToLoyaltyProgramActivity) object;
      // Key presence is compared first, so an unset action and one set explicitly to
      // LOYALTY_PROGRAM write equal bundles but are not equal here.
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
      // An unset destination contributes 0, so the hash still matches equals, which treats unset
      // and set as different only through presence.
      result = 31 * result + (getStartDestination() != null ? getStartDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyDietFragmentV2ToLoyaltyProgramActivity(actionId=" + getActionId() + "){"
          + "startDestination=" + getStartDestination()
          + "}";
    }
  }
}
