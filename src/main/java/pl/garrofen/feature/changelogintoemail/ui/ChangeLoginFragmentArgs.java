/*
 * Holds the change-login screen's one optional argument, "email", in a map that can be filled from
 * a Bundle or a SavedStateHandle and written back to a Bundle. Both factories always store the
 * "email" key, with null when the source lacks it, so getEmail returns null rather than failing
 * and toBundle always writes the key.
 */
package pl.garrofen.feature.changelogintoemail.ui;

import android.os.Bundle;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

/**
 * Arguments of the change-login screen: the account's current e-mail, if any.
 */
public class ChangeLoginFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, which is why each getter casts its value.
   */
  private final HashMap arguments = new HashMap();

  private ChangeLoginFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChangeLoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChangeLoginFragmentArgs __result = new ChangeLoginFragmentArgs();
    // The class loader is set on the Bundle before it is read.
    bundle.setClassLoader(ChangeLoginFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("email")) {
      String email = bundle.getString("email");
      __result.arguments.put("email", email);
    } else {
      // Storing an explicit null keeps the key present, so toBundle still writes "email" for an
      // argument that was never given.
      __result.arguments.put("email", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChangeLoginFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChangeLoginFragmentArgs __result = new ChangeLoginFragmentArgs();
    if (savedStateHandle.contains("email")) {
      String email = savedStateHandle.get("email");
      __result.arguments.put("email", email);
    } else {
      __result.arguments.put("email", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // After either factory this check always passes, so the returned Bundle holds "email" even
    // when its value is null.
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.putString("email", email);
    }
    return __result;
  }
}
