/*
 * Carries the single optional deepLinkData argument of the e-mail reset screen between a Bundle
 * and a typed getter.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import pl.garrofen.feature.login.ui.model.DeepLinkData;

/**
 * Arguments of the e-mail reset screen, the first screen of ResetPasswordActivity.
 */
public class ResetPasswordViaEmailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ResetPasswordViaEmailFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResetPasswordViaEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPasswordViaEmailFragmentArgs __result = new ResetPasswordViaEmailFragmentArgs();
    // Lets the Bundle restore the app's Parcelable class.
    bundle.setClassLoader(ResetPasswordViaEmailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      // Absent means null, and the key is still put so that toBundle writes it back.
      __result.arguments.put("deepLinkData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public DeepLinkData getDeepLinkData() {
    // Null when the screen was opened without deep link data.
    return (DeepLinkData) arguments.get("deepLinkData");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("deepLinkData")) {
      // Writes the Parcelable, or null, under the same key it was read from.
      __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
    }
    return __result;
  }
}
