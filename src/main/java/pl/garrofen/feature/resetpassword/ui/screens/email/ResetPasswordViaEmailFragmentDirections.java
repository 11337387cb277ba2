/*
 * Builds the three navigation actions out of the e-mail reset screen: to the phone reset screen,
 * to the catering selection and to the confirmation. Each static factory creates an action object
 * that checks its required arguments and keeps them in a private map. NavController gets the
 * destination id through getActionId and the arguments through getArguments. The private
 * constructors leave the factories as the only way to create an action.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email;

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
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering;

/**
 * Actions leaving the e-mail reset screen.
 */
public class ResetPasswordViaEmailFragmentDirections {
  private ResetPasswordViaEmailFragmentDirections() {
  }

  /**
   * Only deepLinkData travels to the phone screen, and it may be null.
   */
  @NonNull
  public static ActionResetPasswordViaEmailFragmentToResetPasswordViaPhoneFragment actionResetPasswordViaEmailFragmentToResetPasswordViaPhoneFragment(@Nullable DeepLinkData deepLinkData) {
    return new ActionResetPasswordViaEmailFragmentToResetPasswordViaPhoneFragment(deepLinkData);
  }

  /**
   * The catering selection needs a mode and a non-null array; an empty array passes the check.
   */
  @NonNull
  public static ActionResetPasswordViaEmailFragmentToResetPasswordSelectCateringFragment actionResetPasswordViaEmailFragmentToResetPasswordSelectCateringFragment(@NonNull ResetPasswordMode mode, @NonNull UiUserCatering[] userCaterings, @Nullable DeepLinkData deepLinkData) {
    return new ActionResetPasswordViaEmailFragmentToResetPasswordSelectCateringFragment(mode, userCaterings, deepLinkData);
  }

  /**
   * Goes straight to confirmation with the mode that decides that screen's title and message.
   */
  @NonNull
  public static ActionResetPasswordViaEmailFragmentToResetPasswordConfirmationFragment actionResetPasswordViaEmailFragmentToResetPasswordConfirmationFragment(@NonNull ResetPasswordMode mode, @Nullable DeepLinkData deepLinkData) {
    return new ActionResetPasswordViaEmailFragmentToResetPasswordConfirmationFragment(mode, deepLinkData);
  }

  public static class ActionResetPasswordViaEmailFragmentToResetPasswordViaPhoneFragment implements NavDirections {
    /**
     * Holds deepLinkData under its argument name; the key is put even when the value is null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionResetPasswordViaEmailFragmentToResetPasswordViaPhoneFragment(@Nullable DeepLinkData deepLinkData) {
      this.arguments.put("deepLinkData", deepLinkData);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deepLinkData")) {
        // The key always exists after construction, so a null deepLinkData is still written into
        // the Bundle.
        __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of the graph action that NavController follows with these arguments.
      return R.id.action_resetPasswordViaEmailFragment_to_resetPasswordViaPhoneFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }

  public static class ActionResetPasswordViaEmailFragmentToResetPasswordSelectCateringFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionResetPasswordViaEmailFragmentToResetPasswordSelectCateringFragment(@NonNull ResetPasswordMode mode, @NonNull UiUserCatering[] userCaterings, @Nullable DeepLinkData deepLinkData) {
      // The checks run even though the parameters are annotated NonNull, because the annotation
      // does not stop null at runtime; a null value throws IllegalArgumentException.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      if (userCaterings == null) {
        throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userCaterings", userCaterings);
      // deepLinkData is stored without a check, null included.
      this.arguments.put("deepLinkData", deepLinkData);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        __result.putSerializable("mode", (Serializable) arguments.get("mode"));
      }
      if (arguments.containsKey("userCaterings")) {
        // The UiUserCatering array goes in as a Parcelable array, which works because
        // UiUserCatering is Parcelable.
        __result.putParcelableArray("userCaterings", (UiUserCatering[]) arguments.get("userCaterings"));
      }
      if (arguments.containsKey("deepLinkData")) {
        __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Points at the catering selection action of the graph.
      return R.id.action_resetPasswordViaEmailFragment_to_resetPasswordSelectCateringFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordMode getMode() {
      // The cast never meets null, because the constructor rejected it.
      return (ResetPasswordMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UiUserCatering[] getUserCaterings() {
      // Returns the same array object that was passed to the factory.
      return (UiUserCatering[]) arguments.get("userCaterings");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }

  public static class ActionResetPasswordViaEmailFragmentToResetPasswordConfirmationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionResetPasswordViaEmailFragmentToResetPasswordConfirmationFragment(@NonNull ResetPasswordMode mode, @Nullable DeepLinkData deepLinkData) {
      // A null mode throws before anything is stored.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      this.arguments.put("deepLinkData", deepLinkData);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mode")) {
        // The enum mode goes in as a Serializable, which every Java enum is.
        __result.putSerializable("mode", (Serializable) arguments.get("mode"));
      }
      if (arguments.containsKey("deepLinkData")) {
        __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action id for the direct jump to the confirmation screen.
      return R.id.action_resetPasswordViaEmailFragment_to_resetPasswordConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordMode getMode() {
      return (ResetPasswordMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeepLinkData getDeepLinkData() {
      // Null unless the factory was given deep link data.
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }
}
