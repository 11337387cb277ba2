/*
 * Builds the NavDirections for each action out of the order summary. An action without arguments
 * gets an ActionOnlyNavDirections carrying only its R.id action; an action with arguments gets one
 * of the nested classes below, which stores its arguments, refuses null for each @NonNull object
 * argument, and on every getArguments call packs them into a fresh Bundle under fixed string keys.
 * All nested constructors are private, so these objects are made only through the static factory
 * methods.
 */
package pl.garrofen.feature.ordersummary.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs;
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult;
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;
import pl.garrofen.feature.stripepayment.model.StripeData;
import pl.garrofen.feature.userdata.ui.model.UiDietOwner;

/**
 * Navigation actions leaving the order summary. Each argument goes in under the key its destination reads.
 */
public class OrderSummaryFragmentDirections {
  /**
   * Private and not called within the class, so no instance is made here; only the static methods
   * serve.
   */
  private OrderSummaryFragmentDirections() {
  }

  /**
   * Argument-free action: the returned ActionOnlyNavDirections gives an empty Bundle from
   * getArguments, so the destination receives only the action id.
   */
  @NonNull
  public static NavDirections actionOrderSummaryFragmentToChooseAdditionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_chooseAdditionsFragment);
  }

  @NonNull
  public static ActionOrderSummaryFragmentToChooseAdditionsDetailsFragment actionOrderSummaryFragmentToChooseAdditionsDetailsFragment(@NonNull ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
    return new ActionOrderSummaryFragmentToChooseAdditionsDetailsFragment(chooseAdditionsDetailsFragmentArgs);
  }

  @NonNull
  public static NavDirections actionOrderSummaryFragmentToDietConfigurationFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_dietConfigurationFragment);
  }

  /**
   * Like the other argument-free actions, this one carries only its action id and an empty Bundle.
   */
  @NonNull
  public static NavDirections actionOrderSummaryFragmentToAlaCarteSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_alaCarteSelectionFragment);
  }

  @NonNull
  public static NavDirections actionOrderSummaryFragmentToChooseADeliveryAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_chooseADeliveryAddressFragment);
  }

  @NonNull
  public static ActionOrderSummaryFragmentToPickupPointDetailsFragment actionOrderSummaryFragmentToPickupPointDetailsFragment(@NonNull UiPickupPoint pickupPointDetails) {
    return new ActionOrderSummaryFragmentToPickupPointDetailsFragment(pickupPointDetails);
  }

  /**
   * isPdf is a primitive boolean and cannot be null, so only url is checked; both values travel in
   * the Bundle.
   */
  @NonNull
  public static ActionOrderSummaryFragmentToInformationClauseFragment actionOrderSummaryFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
    return new ActionOrderSummaryFragmentToInformationClauseFragment(url, isPdf);
  }

  @NonNull
  public static NavDirections actionOrderSummaryFragmentToLoyaltyProgramActivity() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_loyaltyProgramActivity);
  }

  /**
   * The only factory taking a nullable argument: null passes through unchecked and is stored under
   * the selectedUser key, so the destination can receive null there.
   */
  @NonNull
  public static ActionOrderSummaryFragmentToSelectDietOwnerFragment actionOrderSummaryFragmentToSelectDietOwnerFragment(@Nullable UiDietOwner selectedUser) {
    return new ActionOrderSummaryFragmentToSelectDietOwnerFragment(selectedUser);
  }

  @NonNull
  public static ActionOrderSummaryFragmentToConfirmationFragment actionOrderSummaryFragmentToConfirmationFragment(@NonNull UiOrderResult uiOrderResult) {
    return new ActionOrderSummaryFragmentToConfirmationFragment(uiOrderResult);
  }

  @NonNull
  public static NavDirections actionOrderSummaryFragmentToSelectDeliveryMealsFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderSummaryFragment_to_selectDeliveryMealsFragment);
  }

  /**
   * The StripeData goes whole into the Bundle under one key; null makes the constructor throw
   * before any Bundle is built.
   */
  @NonNull
  public static ActionOrderSummaryFragmentToStripePaymentFragment actionOrderSummaryFragmentToStripePaymentFragment(@NonNull StripeData stripeData) {
    return new ActionOrderSummaryFragmentToStripePaymentFragment(stripeData);
  }

  @NonNull
  public static ActionOrderSummaryFragmentToAutoPayFragment actionOrderSummaryFragmentToAutoPayFragment(@NonNull AutoPayData autoPayData) {
    return new ActionOrderSummaryFragmentToAutoPayFragment(autoPayData);
  }

  /**
   * Carries one Parcelable argument; the field is final, so the value set at construction is what
   * every getArguments call packs.
   */
  public static class ActionOrderSummaryFragmentToChooseAdditionsDetailsFragment implements NavDirections {
    private final ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs;

    private ActionOrderSummaryFragmentToChooseAdditionsDetailsFragment(@NonNull ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
      // Turns a null from either Kotlin or Java callers into an IllegalArgumentException naming
      // the argument, thrown while the direction is built.
      if (chooseAdditionsDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.chooseAdditionsDetailsFragmentArgs = chooseAdditionsDetailsFragmentArgs;
    }

    @NonNull
    public ChooseAdditionsDetailsFragmentArgs getChooseAdditionsDetailsFragmentArgs() {
      return chooseAdditionsDetailsFragmentArgs;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call: changing a returned Bundle does not alter this object or any
      // other Bundle it returned.
      Bundle __result = new Bundle();
      // The key matches the parameter name; putParcelable compiles here only because
      // ChooseAdditionsDetailsFragmentArgs is Parcelable.
      __result.putParcelable("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_chooseAdditionsDetailsFragment;
    }
  }

  public static class ActionOrderSummaryFragmentToPickupPointDetailsFragment implements NavDirections {
    private final UiPickupPoint pickupPointDetails;

    private ActionOrderSummaryFragmentToPickupPointDetailsFragment(@NonNull UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.pickupPointDetails = pickupPointDetails;
    }

    @NonNull
    public UiPickupPoint getPickupPointDetails() {
      return pickupPointDetails;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable("pickupPointDetails", pickupPointDetails);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_pickupPointDetailsFragment;
    }
  }

  /**
   * Carries a document address and whether it is a PDF; the two go into the Bundle as a String and
   * a boolean under their own names.
   */
  public static class ActionOrderSummaryFragmentToInformationClauseFragment implements NavDirections {
    private final String url;

    private final boolean isPdf;

    private ActionOrderSummaryFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.url = url;
      this.isPdf = isPdf;
    }

    @NonNull
    public String getUrl() {
      return url;
    }

    public boolean getIsPdf() {
      return isPdf;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("url", url);
      __result.putBoolean("isPdf", isPdf);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_informationClauseFragment;
    }
  }

  public static class ActionOrderSummaryFragmentToSelectDietOwnerFragment implements NavDirections {
    private final UiDietOwner selectedUser;

    private ActionOrderSummaryFragmentToSelectDietOwnerFragment(@Nullable UiDietOwner selectedUser) {
      // No null check here: null is an accepted value, unlike in the other nested classes.
      this.selectedUser = selectedUser;
    }

    @Nullable
    public UiDietOwner getSelectedUser() {
      return selectedUser;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable("selectedUser", selectedUser);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_selectDietOwnerFragment;
    }
  }

  public static class ActionOrderSummaryFragmentToConfirmationFragment implements NavDirections {
    private final UiOrderResult uiOrderResult;

    private ActionOrderSummaryFragmentToConfirmationFragment(@NonNull UiOrderResult uiOrderResult) {
      if (uiOrderResult == null) {
        throw new IllegalArgumentException("Argument \"uiOrderResult\" is marked as non-null but was passed a null value.");
      }
      this.uiOrderResult = uiOrderResult;
    }

    @NonNull
    public UiOrderResult getUiOrderResult() {
      return uiOrderResult;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is "UiOrderResult" with a capital U, not the field name; Bundle keys are
      // case-sensitive, so the receiving screen must read exactly this spelling.
      __result.putParcelable("UiOrderResult", uiOrderResult);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_confirmationFragment;
    }
  }

  public static class ActionOrderSummaryFragmentToStripePaymentFragment implements NavDirections {
    private final StripeData stripeData;

    private ActionOrderSummaryFragmentToStripePaymentFragment(@NonNull StripeData stripeData) {
      if (stripeData == null) {
        throw new IllegalArgumentException("Argument \"stripeData\" is marked as non-null but was passed a null value.");
      }
      this.stripeData = stripeData;
    }

    @NonNull
    public StripeData getStripeData() {
      return stripeData;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // As with the order result, the key is "StripeData", capitalised, not the field name
      // stripeData.
      __result.putParcelable("StripeData", stripeData);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orderSummaryFragment_to_stripePaymentFragment;
    }
  }

  public static class ActionOrderSummaryFragmentToAutoPayFragment implements NavDirections {
    private final AutoPayData autoPayData;

    private ActionOrderSummaryFragmentToAutoPayFragment(@NonNull AutoPayData autoPayData) {
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"autoPayData\" is marked as non-null but was passed a null value.");
      }
      this.autoPayData = autoPayData;
    }

    @NonNull
    public AutoPayData getAutoPayData() {
      return autoPayData;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is "AutoPayData", capitalised, so it differs from the field name autoPayData in
      // its first letter.
      __result.putParcelable("AutoPayData", autoPayData);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // getActionId and getArguments together are what a NavDirections hands to navigation: the
      // action to follow and the arguments for its destination.
      return R.id.action_orderSummaryFragment_to_autoPayFragment;
    }
  }
}
