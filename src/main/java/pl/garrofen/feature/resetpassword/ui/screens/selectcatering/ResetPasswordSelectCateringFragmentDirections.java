/*
 * Builds the navigation action from the catering chooser to the confirmation screen. The static
 * factory creates an action object that holds mode and deepLinkData. getActionId names the action,
 * and getArguments packs both values into a fresh Bundle under the same keys the arguments class
 * reads. Only mode and deepLinkData travel on; the list of caterings is not passed.
 */
package pl.garrofen.feature.resetpassword.ui.screens.selectcatering;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode;

/**
 * Actions leaving the reset-password catering chooser.
 */
public class ResetPasswordSelectCateringFragmentDirections {
  /**
   * No instances: the static factory is the entry point.
   */
  private ResetPasswordSelectCateringFragmentDirections() {
  }

  @NonNull
  public static ActionResetPasswordSelectCateringFragmentToResetPasswordConfirmationFragment actionResetPasswordSelectCateringFragmentToResetPasswordConfirmationFragment(@NonNull ResetPasswordMode mode, @Nullable DeepLinkData deepLinkData) {
    return new ActionResetPasswordSelectCateringFragmentToResetPasswordConfirmationFragment(mode, deepLinkData);
  }

  public static class ActionResetPasswordSelectCateringFragmentToResetPasswordConfirmationFragment implements NavDirections {
    /**
     * Holds this action's arguments under their names and is filled once in the constructor.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionResetPasswordSelectCateringFragmentToResetPasswordConfirmationFragment(@NonNull ResetPasswordMode mode, @Nullable DeepLinkData deepLinkData) {
      // The @NonNull annotation is not checked at run time, so a null mode from a Java caller
      // fails here, when the action is created, not when the target reads its arguments.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      // Stored even when null, so getArguments always writes the deepLinkData key, possibly
      // holding null.
      this.arguments.put("deepLinkData", deepLinkData);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call from the stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        __result.putSerializable("mode", (Serializable) arguments.get("mode"));
      }
      if (arguments.containsKey("deepLinkData")) {
        __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation graph resolves the destination from this action id, and the Bundle above is
      // its argument set.
      return R.id.action_resetPasswordSelectCateringFragment_to_resetPasswordConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordMode getMode() {
      return (ResetPasswordMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }
}
