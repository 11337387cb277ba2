/*
 * Builds the one action from reward details back to the loyalty program screen; it carries no
 * arguments, so an ActionOnlyNavDirections holding the action id is enough.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.garrofen.R;

/**
 * The navigation action leaving the reward details screen.
 */
public class LoyaltyRewardDetailsFragmentDirections {
  private LoyaltyRewardDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoyaltyRewardDetailsFragmentToLoyaltyProgramFragment() {
    return new ActionOnlyNavDirections(R.id.action_loyaltyRewardDetailsFragment_to_loyaltyProgramFragment);
  }
}
