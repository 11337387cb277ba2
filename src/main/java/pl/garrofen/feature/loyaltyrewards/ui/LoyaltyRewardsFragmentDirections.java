/*
 * Builds the action from the rewards list to the details screen. The factory wraps the picked
 * UiLoyaltyReward, and getReward reads it back. getArguments puts it in a new Bundle under the key
 * "reward", and being Parcelable lets it travel to the destination.
 */
package pl.garrofen.feature.loyaltyrewards.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.loyaltyrewards.network.model.UiLoyaltyReward;

/**
 * The navigation action leaving the rewards list: the details of the reward picked.
 */
public class LoyaltyRewardsFragmentDirections {
  private LoyaltyRewardsFragmentDirections() {
  }

  @NonNull
  public static ActionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment actionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment(@NonNull UiLoyaltyReward reward) {
    return new ActionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment(reward);
  }

  public static class ActionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment implements NavDirections {
    private final UiLoyaltyReward reward;

    private ActionLoyaltyRewardsFragmentToLoyaltyRewardDetailsFragment(@NonNull UiLoyaltyReward reward) {
      // @NonNull is only an annotation; this check stops a null reward at construction instead of
      // sending an empty argument.
      if (reward == null) {
        throw new IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.");
      }
      this.reward = reward;
    }

    @NonNull
    public UiLoyaltyReward getReward() {
      return reward;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable("reward", reward);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_loyaltyRewardsFragment_to_loyaltyRewardDetailsFragment;
    }
  }
}
