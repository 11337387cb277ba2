/*
 * Static factories that return NavDirections for each route out of the diet configuration screen.
 * Each factory that carries arguments returns an anonymous ArgumentsDirections that captures its
 * parameters, so the bundle is built only when getArguments is called. Parcelable arguments are
 * null-checked when the direction is built, so a null fails at the caller rather than at the
 * destination.
 */
package pl.garrofen.feature.dietconfiguration.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs;
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails;

/**
 * Navigation entry points out of the diet configuration screen. Routes that carry nothing are
 * action-only; the others put their arguments in the bundle under the names the destinations
 * read.
 */
public class DietConfigurationFragmentDirections {
  /**
   * Private, so only the static factories are used.
   */
  private DietConfigurationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToAddToCartConfirmationFragment(
      long orderDietId) {
    // The id is captured by the anonymous class and written only when a bundle is built.
    return new ArgumentsDirections(R.id.action_dietConfigurationFragment_to_addToCartConfirmationFragment) {
      @Override
      void putArguments(@NonNull Bundle bundle) {
        bundle.putLong("orderDietId", orderDietId);
      }
    };
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToChooseADeliveryAddressFragment() {
    // Action-only routes carry an empty arguments bundle.
    return new ActionOnlyNavDirections(R.id.action_dietConfigurationFragment_to_chooseADeliveryAddressFragment);
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToAddDietOwnerFragment(
      boolean addViaApi, @NonNull AddDietOwnerArgs existingDietOwnersList) {
    // @NonNull is only an annotation, so a Java caller can still pass null; this turns that into
    // an IllegalArgumentException.
    if (existingDietOwnersList == null) {
      throw new IllegalArgumentException("Argument \"existingDietOwnersList\" is marked as non-null but was passed a null value.");
    }
    return new ArgumentsDirections(R.id.action_dietConfigurationFragment_to_addDietOwnerFragment) {
      @Override
      void putArguments(@NonNull Bundle bundle) {
        // Both keys must match the argument names the add-diet-owner destination reads.
        bundle.putBoolean("addViaApi", addViaApi);
        bundle.putParcelable("existingDietOwnersList", existingDietOwnersList);
      }
    };
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToBmrCalculatorActivity() {
    return new ActionOnlyNavDirections(R.id.action_dietConfigurationFragment_to_bmrCalculatorActivity);
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToChooseAdditionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_dietConfigurationFragment_to_chooseAdditionsFragment);
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToSelectDeliveryMealsFragment() {
    return new ActionOnlyNavDirections(R.id.action_dietConfigurationFragment_to_selectDeliveryMealsFragment);
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToOrderSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_dietConfigurationFragment_to_orderSummaryFragment);
  }

  @NonNull
  public static NavDirections actionDietConfigurationFragmentToDietConfigurationDetailsFragment(
      @NonNull DietConfigDetails dietConfigDetails) {
    // Same null guard as the diet owner route.
    if (dietConfigDetails == null) {
      throw new IllegalArgumentException("Argument \"dietConfigDetails\" is marked as non-null but was passed a null value.");
    }
    return new ArgumentsDirections(R.id.action_dietConfigurationFragment_to_dietConfigurationDetailsFragment) {
      @Override
      void putArguments(@NonNull Bundle bundle) {
        // Stored under dietConfigDetails, the name the details destination must read.
        bundle.putParcelable("dietConfigDetails", dietConfigDetails);
      }
    };
  }

  /**
   * An action whose arguments are put into a new bundle each time they are asked for.
   */
  private abstract static class ArgumentsDirections implements NavDirections {
    private final int actionId;

    ArgumentsDirections(@IdRes int actionId) {
      this.actionId = actionId;
    }

    /**
     * Each subclass writes its captured arguments here; it runs once for each getArguments call.
     */
    abstract void putArguments(@NonNull Bundle bundle);

    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh bundle on every call, so changing one returned bundle does not affect later ones.
      Bundle __result = new Bundle();
      putArguments(__result);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return actionId;
    }
  }
}
