/*
 * Holds the three navigation arguments of the login password screen in one untyped map keyed by
 * argument name: a catering endpoint string, a login string and a DeepLinkData. fromBundle and
 * fromSavedStateHandle read them in and throw IllegalArgumentException when a key is absent, while
 * toBundle and toSavedStateHandle write them back out. The Builder assembles a new set from
 * scratch or copies an existing one. The typed getters cast whatever the map holds, so each key
 * must only ever hold its own type, and equals, hashCode and toString are built on the same three
 * values.
 */
package pl.garrofen.feature.login.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.login.ui.model.DeepLinkData;

public class LoginPasswordFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from the two static readers or from Builder.build.
   */
  private LoginPasswordFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LoginPasswordFragmentArgs(HashMap argumentsMap) {
    // putAll copies the builder's entries into this map, so later setter calls on the Builder
    // don't change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LoginPasswordFragmentArgs __result = new LoginPasswordFragmentArgs();
    // Sets the class loader so the stored DeepLinkData can be unpacked with the app's classes when
    // read back from the bundle.
    bundle.setClassLoader(LoginPasswordFragmentArgs.class.getClassLoader());
    // userCateringEndpoint must be present but may hold null, unlike userLogin below, which is
    // rejected when null.
    if (bundle.containsKey("userCateringEndpoint")) {
      String userCateringEndpoint;
      userCateringEndpoint = bundle.getString("userCateringEndpoint");
      __result.arguments.put("userCateringEndpoint", userCateringEndpoint);
    } else {
      throw new IllegalArgumentException("Required argument \"userCateringEndpoint\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("userLogin")) {
      String userLogin;
      userLogin = bundle.getString("userLogin");
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userLogin", userLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"userLogin\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData;
      // The test is on the DeepLinkData class, not on the value, so it gives the same result on
      // every call; the value itself is read untyped and cast.
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      throw new IllegalArgumentException("Required argument \"deepLinkData\" is missing and does not have an android:defaultValue");
    }
    // All three keys are required and are checked in order, so a bundle holding only userLogin
    // fails on userCateringEndpoint before the other keys are looked at.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LoginPasswordFragmentArgs __result = new LoginPasswordFragmentArgs();
    // Applies the same presence rules as fromBundle, except that DeepLinkData is read through get
    // without the class test.
    if (savedStateHandle.contains("userCateringEndpoint")) {
      String userCateringEndpoint;
      userCateringEndpoint = savedStateHandle.get("userCateringEndpoint");
      __result.arguments.put("userCateringEndpoint", userCateringEndpoint);
    } else {
      throw new IllegalArgumentException("Required argument \"userCateringEndpoint\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("userLogin")) {
      String userLogin;
      userLogin = savedStateHandle.get("userLogin");
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userLogin", userLogin);
    } else {
      throw new IllegalArgumentException("Required argument \"userLogin\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("deepLinkData")) {
      DeepLinkData deepLinkData;
      deepLinkData = savedStateHandle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      throw new IllegalArgumentException("Required argument \"deepLinkData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserCateringEndpoint() {
    // Returns null when the endpoint was stored as null. The cast fails only if something other
    // than a String was put under this key.
    return (String) arguments.get("userCateringEndpoint");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserLogin() {
    return (String) arguments.get("userLogin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DeepLinkData getDeepLinkData() {
    return (DeepLinkData) arguments.get("deepLinkData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present in the map are written, so an instance read by fromBundle writes back the
    // same three keys.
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
      DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
      // A null deepLinkData also goes through putParcelable, which stores the key with a null
      // value, so the key still exists for fromBundle's containsKey test.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, with the same key and null handling, but writes into a new
    // SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userCateringEndpoint")) {
      String userCateringEndpoint = (String) arguments.get("userCateringEndpoint");
      __result.set("userCateringEndpoint", userCateringEndpoint);
    }
    if (arguments.containsKey("userLogin")) {
      String userLogin = (String) arguments.get("userLogin");
      __result.set("userLogin", userLogin);
    }
    if (arguments.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
        __result.set("deepLinkData", Parcelable.class.cast(deepLinkData));
      } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        __result.set("deepLinkData", Serializable.class.cast(deepLinkData));
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass means an instance of a subclass never equals an instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LoginPasswordFragmentArgs that = (LoginPasswordFragmentArgs) object;
    // Key presence is compared before the value, so an absent key and a key holding null are
    // unequal even though both getters return null.
    if (arguments.containsKey("userCateringEndpoint") != that.arguments.containsKey("userCateringEndpoint")) {
      return false;
    }
    if (getUserCateringEndpoint() != null ? !getUserCateringEndpoint().equals(that.getUserCateringEndpoint()) : that.getUserCateringEndpoint() != null) {
      return false;
    }
    if (arguments.containsKey("userLogin") != that.arguments.containsKey("userLogin")) {
      return false;
    }
    if (getUserLogin() != null ? !getUserLogin().equals(that.getUserLogin()) : that.getUserLogin() != null) {
      return false;
    }
    if (arguments.containsKey("deepLinkData") != that.arguments.containsKey("deepLinkData")) {
      return false;
    }
    if (getDeepLinkData() != null ? !getDeepLinkData().equals(that.getDeepLinkData()) : that.getDeepLinkData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three values in order with multiplier 31, and a null adds 0. With all three null:
    // 31*1 = 31, then 31*31 = 961, then 961*31 = 29791. Presence is ignored, which still keeps
    // equal objects on equal hashes.
    int result = 1;
    result = 31 * result + (getUserCateringEndpoint() != null ? getUserCateringEndpoint().hashCode() : 0);
    result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
    result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginPasswordFragmentArgs{"
        + "userCateringEndpoint=" + getUserCateringEndpoint()
        + ", userLogin=" + getUserLogin()
        + ", deepLinkData=" + getDeepLinkData()
        + "}";
  }

  /**
   * Builds a LoginPasswordFragmentArgs by hand, for example before navigating to this screen.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * The endpoint may be null. userLogin is checked at once, so a null login throws here rather
     * than in build.
     */
    public Builder(String userCateringEndpoint, @NonNull String userLogin,
        @NonNull DeepLinkData deepLinkData) {
      arguments.put("userCateringEndpoint", userCateringEndpoint);
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      arguments.put("userLogin", userLogin);
      arguments.put("deepLinkData", deepLinkData);
    }

    public Builder(@NonNull LoginPasswordFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so changes made here leave that
      // instance as it was.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LoginPasswordFragmentArgs build() {
      // build checks nothing, and each Builder constructor starts with all three keys set, so the
      // result always carries a full set.
      LoginPasswordFragmentArgs result = new LoginPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public LoginPasswordFragmentArgs.Builder setUserCateringEndpoint(String userCateringEndpoint) {
      // Accepts null, matching the rule that only userLogin is null-checked.
      arguments.put("userCateringEndpoint", userCateringEndpoint);
      return this;
    }

    @NonNull
    public LoginPasswordFragmentArgs.Builder setUserLogin(@NonNull String userLogin) {
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      arguments.put("userLogin", userLogin);
      return this;
    }

    @NonNull
    public LoginPasswordFragmentArgs.Builder setDeepLinkData(@NonNull DeepLinkData deepLinkData) {
      arguments.put("deepLinkData", deepLinkData);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getUserCateringEndpoint() {
      return (String) arguments.get("userCateringEndpoint");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserLogin() {
      return (String) arguments.get("userLogin");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }
}
