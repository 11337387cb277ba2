/*
 * Holds the catering chooser's arguments in one untyped HashMap: the found caterings as a
 * UiUserCatering array, the login, and an optional deep link. fromBundle rejects a missing or null
 * userCaterings or userLogin with IllegalArgumentException and turns a missing deepLinkData into a
 * null entry. toBundle writes each stored key back with the matching Bundle put method.
 */
package pl.garrofen.feature.login.ui;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering;

/**
 * Arguments of the catering chooser: the caterings found for the login.
 */
public class LoginChooseCateringFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private LoginChooseCateringFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginChooseCateringFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginChooseCateringFragmentArgs __result = new LoginChooseCateringFragmentArgs();
    // The class loader is set first so the bundle can recreate UiUserCatering and DeepLinkData
    // objects from their parcels.
    bundle.setClassLoader(LoginChooseCateringFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userCaterings")) {
      // A Bundle returns parcelable arrays as Parcelable[], which cannot be cast to
      // UiUserCatering[] directly. The elements are therefore copied into a new array of the right
      // type. An element of another type makes arraycopy throw ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("userCaterings");
      UiUserCatering[] userCaterings = null;
      if (__array != null) {
        userCaterings = new UiUserCatering[__array.length];
        System.arraycopy(__array, 0, userCaterings, 0, __array.length);
      }
      // Only a stored null array reaches this. An empty array passes, so the chooser can receive
      // zero caterings.
      if (userCaterings == null) {
        throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userCaterings", userCaterings);
    } else {
      throw new IllegalArgumentException("Required argument \"userCaterings\" is missing and does not have an android:defaultValue");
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
      DeepLinkData deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      __result.arguments.put("deepLinkData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UiUserCatering[] getUserCaterings() {
    return (UiUserCatering[]) arguments.get("userCaterings");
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

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userCaterings")) {
      // The array is stored as Parcelable[], so reading it back again goes through the copy in
      // fromBundle.
      __result.putParcelableArray("userCaterings", (UiUserCatering[]) arguments.get("userCaterings"));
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
