/*
 * Reads and writes the three launch arguments of the password screen's activity through one
 * untyped HashMap. fromBundle requires the userCateringEndpoint and userLogin keys to be present.
 * It accepts a null endpoint but not a null login, and stores null for deepLinkData when that key
 * is missing. toBundle writes back each key the map holds.
 */
package pl.garrofen.feature.login;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import pl.garrofen.feature.login.ui.model.DeepLinkData;

/**
 * Arguments LoginPasswordActivity is started with; they become its password screen's arguments.
 */
public class LoginPasswordActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private LoginPasswordActivityArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginPasswordActivityArgs fromBundle(@NonNull Bundle bundle) {
    LoginPasswordActivityArgs __result = new LoginPasswordActivityArgs();
    bundle.setClassLoader(LoginPasswordActivityArgs.class.getClassLoader());
    if (bundle.containsKey("userCateringEndpoint")) {
      // A present key holding null is accepted, which matches the @Nullable getter. Only a missing
      // key is an error.
      String userCateringEndpoint = bundle.getString("userCateringEndpoint");
      __result.arguments.put("userCateringEndpoint", userCateringEndpoint);
    } else {
      throw new IllegalArgumentException("Required argument \"userCateringEndpoint\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("userLogin")) {
      String userLogin = bundle.getString("userLogin");
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userLogin", userLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"userLogin\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deepLinkData")) {
      // bundle.get returns whatever was stored, so a value of another type fails here with
      // ClassCastException rather than IllegalArgumentException.
      DeepLinkData deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      // The argument is optional. A missing key becomes an explicit null entry, so toBundle later
      // writes deepLinkData as a null Parcelable.
      __result.arguments.put("deepLinkData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getUserCateringEndpoint() {
    return (String) arguments.get("userCateringEndpoint");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserLogin() {
    // Non-null, because fromBundle rejects a userLogin that is missing or null.
    return (String) arguments.get("userLogin");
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
}
