/*
 * Navigation directions from the user data screen to the change-login screen, carrying an optional
 * email that getArguments puts into the Bundle under the key email.
 */
package pl.garrofen.feature.userdata.ui;

import android.os.Bundle;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.garrofen.R;

/**
 * Actions leaving the user data screen.
 */
public class UserDataFragmentDirections {
  private UserDataFragmentDirections() {
  }

  @NonNull
  public static ActionUserDataFragmentToChangeLoginFragment actionUserDataFragmentToChangeLoginFragment(@Nullable String email) {
    return new ActionUserDataFragmentToChangeLoginFragment(email);
  }

  public static class ActionUserDataFragmentToChangeLoginFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor always sets email, so getArguments always
     * writes it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUserDataFragmentToChangeLoginFragment(@Nullable String email) {
      // Null is stored too, so the key exists and the Bundle gets a null email.
      this.arguments.put("email", email);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("email")) {
        String email = (String) arguments.get("email");
        __result.putString("email", email);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id the navigation controller uses to find the destination.
      return R.id.action_userDataFragment_to_changeLoginFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmail() {
      return (String) arguments.get("email");
    }
  }
}
