/*
 * Static factories for leaving this screen. Each one forwards its arguments unchanged and in the
 * same order to the OrderDetailsDirections method of the same name, then returns the action that
 * method builds.
 */
package pl.garrofen.feature.canceldelivery.ui;

import androidx.annotation.NonNull;

import pl.garrofen.OrderDetailsDirections;

/**
 * The actions leaving the move-delivery screen: the order_details graph's global actions, as the
 * screen has none of its own.
 */
public class CancelDeliveryFragmentDirections {
  /**
   * Private constructor, so the class only groups static factories and is never instantiated.
   */
  private CancelDeliveryFragmentDirections() {
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(long orderId,
      long companyOrderId) {
    // orderId and companyOrderId are both long, so swapping them would still compile but would
    // open the wrong order.
    return OrderDetailsDirections.actionGlobalOrderDetailsFragment(orderId, companyOrderId);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(long orderId,
      long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId, boolean isFromMyDiet) {
    // Seven arguments, three of them booleans, pass straight through. Their order must match
    // OrderDetailsDirections, because adjacent values of the same type would swap silently.
    return OrderDetailsDirections.actionGlobalCancelDeliveryFragment(orderId, selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId, isFromMyDiet);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(long orderId,
      long selectedOrderDietId, @NonNull String dietOwnerName, boolean isFromOrderDetails, long companyOrderId) {
    // dietOwnerName is marked NonNull on both sides and is handed on as it is.
    return OrderDetailsDirections.actionGlobalDietDetailsFragment(orderId, selectedOrderDietId, dietOwnerName, isFromOrderDetails, companyOrderId);
  }

  @NonNull
  public static OrderDetailsDirections.ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(
      long orderId, long selectedOrderDietId, long selectedOrderDayId, boolean shouldNavigate,
      boolean isFromOrderDetails, long companyOrderId) {
    return OrderDetailsDirections.actionGlobalChangeDailyDeliveryAddressFragment(orderId, selectedOrderDietId, selectedOrderDayId, shouldNavigate, isFromOrderDetails, companyOrderId);
  }
}
