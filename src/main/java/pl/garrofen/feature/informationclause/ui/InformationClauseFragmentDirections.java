/*
 * Exposes four global navigation actions from the information clause screen. Each method forwards
 * its arguments unchanged and in the same order to OrderDetailsDirections, so callers receive the
 * shared global action types rather than screen-specific ones.
 */
package pl.garrofen.feature.informationclause.ui;

import pl.garrofen.OrderDetailsDirections;

public class InformationClauseFragmentDirections {
  private InformationClauseFragmentDirections() {
  }

  public static OrderDetailsDirections.ActionGlobalOrderDetailsFragment actionGlobalOrderDetailsFragment(
      long userDeliveryOptionId, long endDate) {
    return OrderDetailsDirections.actionGlobalOrderDetailsFragment(userDeliveryOptionId, endDate);
  }

  /**
   * Takes seven positional arguments, four long and three boolean. Swapping two of the same type
   * still compiles, so the order must match OrderDetailsDirections exactly.
   */
  public static OrderDetailsDirections.ActionGlobalCancelDeliveryFragment actionGlobalCancelDeliveryFragment(
      long userDeliveryOptionId, long userDietId, long totalPrice, boolean canEdit,
      boolean isFree, long endDate, boolean isSkipDeclarationOn) {
    return OrderDetailsDirections.actionGlobalCancelDeliveryFragment(userDeliveryOptionId, userDietId, totalPrice, canEdit, isFree, endDate, isSkipDeclarationOn);
  }

  public static OrderDetailsDirections.ActionGlobalDietDetailsFragment actionGlobalDietDetailsFragment(long dietId,
      long endDateLong, String paymentDueDate, boolean orderLunches,
      long userDeliveryOptionId) {
    return OrderDetailsDirections.actionGlobalDietDetailsFragment(dietId, endDateLong, paymentDueDate, orderLunches, userDeliveryOptionId);
  }

  /**
   * dayMillis is forwarded as a raw long, with no conversion or range check in this method.
   */
  public static OrderDetailsDirections.ActionGlobalChangeDailyDeliveryAddressFragment actionGlobalChangeDailyDeliveryAddressFragment(
      long userDeliveryOptionId, long dayMillis, long userDietId, boolean dailyAddressEditable,
      boolean canUsePaczkomatForDelivery, long totalPrice) {
    return OrderDetailsDirections.actionGlobalChangeDailyDeliveryAddressFragment(userDeliveryOptionId, dayMillis, userDietId, dailyAddressEditable, canUsePaczkomatForDelivery, totalPrice);
  }
}
