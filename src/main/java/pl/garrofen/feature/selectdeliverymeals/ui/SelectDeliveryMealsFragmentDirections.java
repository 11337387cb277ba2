/*
 * Builds the navigation actions that leave the delivery meal selection destination. Three of them
 * carry no arguments and are returned as ActionOnlyNavDirections wrapping their action id. The
 * add-to-cart confirmation action carries orderDietId: it is held in a private map, copied into a
 * Bundle under the same key when getArguments is called, and included in equals, hashCode and
 * toString, so two such actions with the same id compare equal.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.R;

public class SelectDeliveryMealsFragmentDirections {
  /**
   * Private so that only the static factory methods are used.
   */
  private SelectDeliveryMealsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectDeliveryMealsFragmentToChooseAdditionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectDeliveryMealsFragment_to_chooseAdditionsFragment);
  }

  @NonNull
  public static NavDirections actionSelectDeliveryMealsFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectDeliveryMealsFragment_to_orderSummaryFragment);
  }

  @NonNull
  public static ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment actionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(long orderDietId) {
    return new ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(orderDietId);
  }

  @NonNull
  public static NavDirections actionSelectDeliveryMealsFragmentToChooseADeliveryAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectDeliveryMealsFragment_to_chooseADeliveryAddressFragment);
  }

  public static class ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment implements NavDirections {
    /**
     * The keys here are also the Bundle keys, so the names must match what the destination reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(long orderDietId) {
      // The long is autoboxed to a Long inside the map.
      this.arguments.put("orderDietId", orderDietId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The only constructor always stores this key, so the Bundle always contains orderDietId.
      if (arguments.containsKey("orderDietId")) {
        long orderDietId = (long) arguments.get("orderDietId");
        __result.putLong("orderDietId", orderDietId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectDeliveryMealsFragment_to_addToCartConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderDietId() {
      // The cast unboxes the stored Long; the constructor guarantees the key exists, so this does
      // not return null.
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
      ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment that = (ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment) object;
      // Key presence is compared before the value so that a missing key on either side cannot
      // reach the unboxing in getOrderDietId.
      if (arguments.containsKey("orderDietId") != that.arguments.containsKey("orderDietId")) {
        return false;
      }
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
      // Folds the 64-bit id into an int by XORing its high and low halves. For 4294967297 (2^32 +
      // 1), x ^ (x >>> 32) is 4294967296, which becomes 0 as an int, so result is 31 before the
      // action id is mixed in.
      result = 31 * result + (int)(getOrderDietId() ^ (getOrderDietId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(actionId=" + getActionId() + "){"
          + "orderDietId=" + getOrderDietId()
          + "}";
    }
  }

}
