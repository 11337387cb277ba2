/*
 * Builds navigation directions for leaving the orders list: two factories return plain action-ID
 * directions, and a third returns a builder that can also carry an orderIds argument. The builder
 * keeps arguments in a map filled by setOrderIds and turns them into a Bundle in getArguments,
 * next to a fixed action ID. equals and hashCode use the action ID, the orderIds value and, in
 * equals, whether orderIds was set at all.
 */
package pl.garrofen.feature.orders.ui.list;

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
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds;

public class OrdersFragmentDirections {
  private OrdersFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOrdersFragmentToDummyFragment2() {
    return new ActionOnlyNavDirections(R.id.action_ordersFragment_to_dummyFragment2);
  }

  @NonNull
  public static ActionOrdersFragmentToOrderDetailsActivity actionOrdersFragmentToOrderDetailsActivity(
      ) {
    return new ActionOrdersFragmentToOrderDetailsActivity();
  }

  @NonNull
  public static NavDirections actionOrdersFragmentToOrderActivity2() {
    return new ActionOnlyNavDirections(R.id.action_ordersFragment_to_orderActivity2);
  }

  public static class ActionOrdersFragmentToOrderDetailsActivity implements NavDirections {
    /**
     * Raw map keyed by argument name; an absent key means setOrderIds was never called, which
     * equals treats differently from a stored null.
     */
    private final HashMap arguments = new HashMap();

    private ActionOrdersFragmentToOrderDetailsActivity() {
    }

    @NonNull
    public ActionOrdersFragmentToOrderDetailsActivity setOrderIds(
        OrderDetailsActivityOrderIds orderIds) {
      this.arguments.put("orderIds", orderIds);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderIds")) {
        OrderDetailsActivityOrderIds orderIds = 
            (OrderDetailsActivityOrderIds) arguments.get("orderIds");
        // The Parcelable test is on the declared class, so it gives the same answer on every call;
        // a null value also goes through putParcelable whatever the class implements, because
        // casting null never fails.
        if (Parcelable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class) || orderIds == null) {
          __result.putParcelable("orderIds", Parcelable.class.cast(orderIds));
        } else if (Serializable.class.isAssignableFrom(OrderDetailsActivityOrderIds.class)) {
          __result.putSerializable("orderIds", Serializable.class.cast(orderIds));
        } else {
          throw new UnsupportedOperationException(OrderDetailsActivityOrderIds.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setOrderIds was never called, the Bundle still gets the key, holding null.
        __result.putSerializable("orderIds", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_ordersFragment_to_orderDetailsActivity;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionOrdersFragmentToOrderDetailsActivity that = (ActionOrdersFragmentToOrderDetailsActivity) object;
      // A builder whose orderIds was set to null is not equal to one where it was never set,
      // although getOrderIds returns null for both.
      if (arguments.containsKey("orderIds") != that.arguments.containsKey("orderIds")) {
        return false;
      }
      if (getOrderIds() != null ? !getOrderIds().equals(that.getOrderIds()) : that.getOrderIds() != null) {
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
      // Uses the usual 31 multiplier over orderIds and then the action ID; with no orderIds the
      // result is 31 * 31 + actionId, that is 961 + actionId.
      result = 31 * result + (getOrderIds() != null ? getOrderIds().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrdersFragmentToOrderDetailsActivity(actionId=" + getActionId() + "){"
          + "orderIds=" + getOrderIds()
          + "}";
    }
  }
}
