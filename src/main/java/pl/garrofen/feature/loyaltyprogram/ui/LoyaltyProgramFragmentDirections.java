/*
 * Builds the NavDirections for every action that leaves the loyalty program screen. Actions
 * without arguments are plain ActionOnlyNavDirections. The information clause action carries a url
 * string and an isPdf flag. The confirmation, auto pay and Stripe payment actions share
 * ParcelAction, which holds one Parcelable under a fixed key. Navigation reads getActionId and
 * getArguments from whichever object a factory returns.
 */
package pl.garrofen.feature.loyaltyprogram.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult;
import pl.garrofen.feature.stripepayment.model.StripeData;

/**
 * Static factories for each navigation action leaving the loyalty program screen.
 */
public class LoyaltyProgramFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only way in.
   */
  private LoyaltyProgramFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoyaltyProgramFragmentToLoyaltyRewardsFragment() {
    return new ActionOnlyNavDirections(R.id.action_loyaltyProgramFragment_to_loyaltyRewardsFragment);
  }

  @NonNull
  public static NavDirections actionLoyaltyProgramFragmentToLoyaltyReferralsFragment() {
    return new ActionOnlyNavDirections(R.id.action_loyaltyProgramFragment_to_loyaltyReferralsFragment);
  }

  @NonNull
  public static ActionLoyaltyProgramFragmentToInformationClauseFragment actionLoyaltyProgramFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
    return new ActionLoyaltyProgramFragmentToInformationClauseFragment(url, isPdf);
  }

  @NonNull
  public static ParcelAction actionLoyaltyProgramFragmentToConfirmationFragment(@NonNull UiOrderResult uiOrderResult) {
    // The key string becomes the Bundle key in getArguments, so renaming it changes where the
    // receiving screen finds the order result.
    return new ParcelAction(R.id.action_loyaltyProgramFragment_to_confirmationFragment, "UiOrderResult", uiOrderResult);
  }

  @NonNull
  public static ParcelAction actionLoyaltyProgramFragmentToAutoPayFragment(@NonNull AutoPayData autoPayData) {
    return new ParcelAction(R.id.action_loyaltyProgramFragment_to_autoPayFragment, "AutoPayData", autoPayData);
  }

  @NonNull
  public static ParcelAction actionLoyaltyProgramFragmentToStripePaymentFragment(@NonNull StripeData stripeData) {
    return new ParcelAction(R.id.action_loyaltyProgramFragment_to_stripePaymentFragment, "StripeData", stripeData);
  }

  public static class ActionLoyaltyProgramFragmentToInformationClauseFragment implements NavDirections {
    private final String url;

    private final boolean isPdf;

    private ActionLoyaltyProgramFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
      // @NonNull is only an annotation, so a Java caller can still pass null; this check fails at
      // construction instead of putting a null url into the Bundle.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.url = url;
      this.isPdf = isPdf;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to one result never reach a
      // later one.
      Bundle __result = new Bundle();
      __result.putString("url", url);
      __result.putBoolean("isPdf", isPdf);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_loyaltyProgramFragment_to_informationClauseFragment;
    }
  }

  /**
   * An action carrying one required Parcelable argument under the name its destination reads.
   */
  public static class ParcelAction implements NavDirections {
    @IdRes
    private final int actionId;

    private final String name;

    private final Parcelable value;

    private ParcelAction(@IdRes int actionId, @NonNull String name, @NonNull Parcelable value) {
      // The message names the argument by its key; for example, null passed to
      // actionLoyaltyProgramFragmentToAutoPayFragment reports "AutoPayData".
      if (value == null) {
        throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
      }
      this.actionId = actionId;
      this.name = name;
      this.value = value;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable(name, value);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Returns the id chosen by the factory, which lets one class serve all three Parcelable
      // actions.
      return actionId;
    }
  }
}
