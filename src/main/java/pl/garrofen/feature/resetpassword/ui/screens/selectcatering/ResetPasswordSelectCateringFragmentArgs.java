/*
 * Reads the catering chooser's arguments out of a Bundle and writes them back into one. fromBundle
 * requires a non-null mode and a non-null array of caterings, and throws IllegalArgumentException
 * if either is missing or null. deepLinkData may be absent or null. The values sit in one map
 * under their argument names: the getters cast out of it, and toBundle puts each value back under
 * the same key.
 */
package pl.garrofen.feature.resetpassword.ui.screens.selectcatering;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.resetpassword.ui.model.ResetPasswordMode;
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering;

/**
 * Arguments of the reset-password catering chooser.
 */
public class ResetPasswordSelectCateringFragmentArgs implements NavArgs {
  /**
   * Filled only by fromBundle, which stores all three keys or throws, so every getter finds its
   * key and its cast relies on what fromBundle put there.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so fromBundle is the only way to get an instance.
   */
  private ResetPasswordSelectCateringFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResetPasswordSelectCateringFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPasswordSelectCateringFragmentArgs __result = new ResetPasswordSelectCateringFragmentArgs();
    // Setting the class loader before any read lets the bundle unmarshal the app's own Parcelable
    // and Serializable classes.
    bundle.setClassLoader(ResetPasswordSelectCateringFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mode")) {
      // A stored value of another type makes this cast throw ClassCastException rather than the
      // IllegalArgumentException below.
      ResetPasswordMode mode = (ResetPasswordMode) bundle.get("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("userCaterings")) {
      // getParcelableArray gives a Parcelable[], which cannot be cast to UiUserCatering[]. Copying
      // it into a typed array lets getUserCaterings cast the whole array. An element of another
      // type makes arraycopy throw ArrayStoreException. An empty array is accepted and becomes an
      // empty UiUserCatering[].
      Parcelable[] __array = bundle.getParcelableArray("userCaterings");
      UiUserCatering[] userCaterings = null;
      if (__array != null) {
        userCaterings = new UiUserCatering[__array.length];
        System.arraycopy(__array, 0, userCaterings, 0, __array.length);
      }
      // Reached with null only when the key is present but holds null.
      if (userCaterings == null) {
        throw new IllegalArgumentException("Argument \"userCaterings\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userCaterings", userCaterings);
    } else {
      throw new IllegalArgumentException("Required argument \"userCaterings\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      // An absent deepLinkData and a present null one both end up as null, so getDeepLinkData
      // cannot tell them apart.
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
  @NonNull
  public UiUserCatering[] getUserCaterings() {
    return (UiUserCatering[]) arguments.get("userCaterings");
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
    // The stored array goes back in as a Parcelable array, so fromBundle on the result copies it
    // into a typed array again.
    if (arguments.containsKey("userCaterings")) {
      __result.putParcelableArray("userCaterings", (UiUserCatering[]) arguments.get("userCaterings"));
    }
    if (arguments.containsKey("deepLinkData")) {
      // A null deepLinkData is written as a present key holding null, and fromBundle reads that
      // back as null.
      __result.putParcelable("deepLinkData", (Parcelable) arguments.get("deepLinkData"));
    }
    return __result;
  }
}
