/*
 * Carries the confirmation screen's arguments through a Bundle: mode is required and non-null,
 * deepLinkData is optional. fromBundle checks them and stores them in a private map, the getters
 * cast them back, and toBundle writes them again.
 */
package pl.garrofen.feature.resetpassword.ui.screens.confirmation;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode;

/**
 * Arguments of the "reset link sent" screen.
 */
public class ResetPasswordConfirmationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ResetPasswordConfirmationFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResetPasswordConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPasswordConfirmationFragmentArgs __result = new ResetPasswordConfirmationFragmentArgs();
    // Set before reading so that the app's enum and Parcelable classes can be restored from the
    // Bundle.
    bundle.setClassLoader(ResetPasswordConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mode")) {
      ResetPasswordMode mode = (ResetPasswordMode) bundle.get("mode");
      if (mode == null) {
        // A key present with a null value is rejected just like a missing key.
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      // A missing deepLinkData is stored as an explicit null, so the key always exists in the map.
      __result.arguments.put("deepLinkData", null);
    }
    return __result;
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

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mode")) {
      __result.putSerializable("mode", (Serializable) arguments.get("mode"));
    }
    if (arguments.containsKey("deepLinkData")) {
      // Because the key always exists, toBundle writes deepLinkData even when it is null: a Bundle
      // without it comes back with the key mapped to null.
      __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
    }
    return __result;
  }
}
