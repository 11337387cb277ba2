/*
 * Supplies the navigation actions that leave the login password screen, each as a NavDirections
 * that pairs an action id with its arguments. The home and consents actions carry no arguments and
 * use ActionOnlyNavDirections. The reset password action carries a DeepLinkData, which
 * getArguments packs into a Bundle when navigation runs. Only static members are exposed, and the
 * private constructor blocks instantiation.
 */
package pl.garrofen.feature.login.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.login.ui.model.DeepLinkData;

public class LoginPasswordFragmentDirections {
  private LoginPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginPasswordFragmentToHomeActivity() {
    // The id must name an action reachable from the current destination; otherwise
    // NavController.navigate fails at run time.
    return new ActionOnlyNavDirections(R.id.action_loginPasswordFragment_to_homeActivity);
  }

  @NonNull
  public static NavDirections actionLoginPasswordFragmentToConsentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginPasswordFragment_to_consentsFragment);
  }

  @NonNull
  public static LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToResetPasswordActivity actionLoginPasswordFragmentToResetPasswordActivity(
      @Nullable DeepLinkData deepLinkData) {
    // Passes deepLinkData straight to the private constructor. That constructor is the only way
    // in, so the key is set from the start.
    return new LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToResetPasswordActivity(deepLinkData);
  }

  public static class ActionLoginPasswordFragmentToResetPasswordActivity implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionLoginPasswordFragmentToResetPasswordActivity(
        @NonNull DeepLinkData deepLinkData) {
      arguments.put("deepLinkData", deepLinkData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToResetPasswordActivity setDeepLinkData(
        @NonNull DeepLinkData deepLinkData) {
      // Replaces the stored value and returns this, so calls can be chained before navigating.
      arguments.put("deepLinkData", deepLinkData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deepLinkData")) {
        DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
        // A null value is written through putParcelable, so the key still appears in the Bundle
        // with a null value.
        if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
          __result.putParcelable("deepLinkData", Parcelable.class.cast(deepLinkData));
        } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
          __result.putSerializable("deepLinkData", Serializable.class.cast(deepLinkData));
        } else {
          throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginPasswordFragment_to_resetPasswordActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToResetPasswordActivity that = (LoginPasswordFragmentDirections.ActionLoginPasswordFragmentToResetPasswordActivity) object;
      if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
        return false;
      }
      if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
        return false;
      }
      // The action id is fixed for this class, so in practice two actions are equal exactly when
      // their DeepLinkData values are equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
      // The action id is mixed in after the DeepLinkData hash, matching the order used in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginPasswordFragmentToResetPasswordActivity(actionId=" + getActionId() + "){"
          + "deepLinkData=" + getDeepLinkData()
          + "}";
    }
  }
}
