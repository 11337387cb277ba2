/*
 * Builds the navigation action from the catering chooser to the password screen. The static
 * factory passes the endpoint, login and deep link to a private NavDirections class. That class
 * checks that the login is non-null, keeps all three values in a HashMap, and getArguments turns
 * them into a Bundle under the same keys LoginPasswordActivityArgs reads. getActionId names the
 * action.
 */
package pl.garrofen.feature.login.ui;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.login.ui.model.DeepLinkData;

/**
 * Actions leaving the catering chooser.
 */
public class LoginChooseCateringFragmentDirections {
  private LoginChooseCateringFragmentDirections() {
  }

  @NonNull
  public static ActionLoginChooseCateringFragmentToLoginPasswordFragment actionLoginChooseCateringFragmentToLoginPasswordFragment(@Nullable String userCateringEndpoint, @NonNull String userLogin, @Nullable DeepLinkData deepLinkData) {
    return new ActionLoginChooseCateringFragmentToLoginPasswordFragment(userCateringEndpoint, userLogin, deepLinkData);
  }

  public static class ActionLoginChooseCateringFragmentToLoginPasswordFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLoginChooseCateringFragmentToLoginPasswordFragment(@Nullable String userCateringEndpoint, @NonNull String userLogin, @Nullable DeepLinkData deepLinkData) {
      // The endpoint and deepLinkData are stored even when null. So getArguments always writes all
      // three keys, passing null values through putString and putParcelable.
      this.arguments.put("userCateringEndpoint", userCateringEndpoint);
      // The endpoint is already stored when this check runs, but a throw discards the half-built
      // object.
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userLogin", userLogin);
      this.arguments.put("deepLinkData", deepLinkData);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userCateringEndpoint")) {
        String userCateringEndpoint = (String) arguments.get("userCateringEndpoint");
        __result.putString("userCateringEndpoint", userCateringEndpoint);
      }
      if (arguments.containsKey("userLogin")) {
        String userLogin = (String) arguments.get("userLogin");
        __result.putString("userLogin", userLogin);
      }
      if (arguments.containsKey("deepLinkData")) {
        __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id picks the destination, along with any pop behavior the navigation graph
      // declares for that action.
      return R.id.action_loginChooseCateringFragment_to_loginPasswordFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserCateringEndpoint() {
      return (String) arguments.get("userCateringEndpoint");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserLogin() {
      return (String) arguments.get("userLogin");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }
}
