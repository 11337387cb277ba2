/*
 * Carries the navigation arguments of the reset-password-by-phone screen: a single required
 * DeepLinkData stored in a raw map under the key "deepLinkData". On the receiving side, instances
 * come from fromBundle or fromSavedStateHandle, and both throw when the key is absent. On the
 * sending side, instances come from Builder. toBundle and toSavedStateHandle write the value back
 * out. Because every path either puts the key or throws, each instance holds that key, and
 * equality and hashing depend only on its value.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.login.ui.model.DeepLinkData;

public class ResetPasswordViaPhoneFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and declared with raw types, so every read casts to DeepLinkData.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ResetPasswordViaPhoneFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ResetPasswordViaPhoneFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ResetPasswordViaPhoneFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPasswordViaPhoneFragmentArgs __result = new ResetPasswordViaPhoneFragmentArgs();
    // Set before any read so that unparceling can load the app's DeepLinkData class.
    bundle.setClassLoader(ResetPasswordViaPhoneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deepLinkData")) {
      // The check depends only on the type, not on the value, so for a given build it always takes
      // the same branch. The throw fires only if DeepLinkData is neither Parcelable nor
      // Serializable.
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        // A key present with a null value is stored as null.
        DeepLinkData deepLinkData = (DeepLinkData) bundle.get("deepLinkData");
        __result.arguments.put("deepLinkData", deepLinkData);
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error, since the argument has no default.
      throw new IllegalArgumentException("Required argument \"deepLinkData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ResetPasswordViaPhoneFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ResetPasswordViaPhoneFragmentArgs __result = new ResetPasswordViaPhoneFragmentArgs();
    // Unlike fromBundle, this path does no type check and no class-loader step; the value is read
    // as stored.
    if (savedStateHandle.contains("deepLinkData")) {
      DeepLinkData deepLinkData = savedStateHandle.get("deepLinkData");
      __result.arguments.put("deepLinkData", deepLinkData);
    } else {
      throw new IllegalArgumentException("Required argument \"deepLinkData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DeepLinkData getDeepLinkData() {
    return (DeepLinkData) arguments.get("deepLinkData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
      // The null test sends a null value down the Parcelable branch, where putParcelable stores
      // null instead of reaching the throw.
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
        __result.putParcelable("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
      } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        __result.putSerializable("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deepLinkData")) {
      DeepLinkData deepLinkData = (DeepLinkData) arguments.get("deepLinkData");
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deepLinkData == null) {
        // Same branch rules as toBundle, but writing into a new SavedStateHandle instead of a
        // Bundle.
        __result.set("deepLinkData", (Parcelable) Parcelable.class.cast(deepLinkData));
      } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        __result.set("deepLinkData", (Serializable) Serializable.class.cast(deepLinkData));
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ResetPasswordViaPhoneFragmentArgs that = (ResetPasswordViaPhoneFragmentArgs) object;
    // Key presence is compared first, so an entry holding null still differs from an absent entry.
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
    int result = 1;
    // Example: a DeepLinkData hash of 5 gives 31 * 1 + 5 = 36, and a null value gives 31.
    result = 31 * result + (getDeepLinkData() != null ? getDeepLinkData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ResetPasswordViaPhoneFragmentArgs{"
        + "deepLinkData=" + getDeepLinkData()
        + "}";
  }

  public static final class Builder {
    /**
     * Kept apart from the built object's map; build() copies its entries into the new args.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ResetPasswordViaPhoneFragmentArgs original) {
      // Copies the entries, so edits through this builder leave the original untouched, though the
      // DeepLinkData object itself is shared.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeepLinkData deepLinkData) {
      this.arguments.put("deepLinkData", deepLinkData);
    }

    @NonNull
    public ResetPasswordViaPhoneFragmentArgs build() {
      ResetPasswordViaPhoneFragmentArgs result = new ResetPasswordViaPhoneFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDeepLinkData(@NonNull DeepLinkData deepLinkData) {
      this.arguments.put("deepLinkData", deepLinkData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeepLinkData getDeepLinkData() {
      return (DeepLinkData) arguments.get("deepLinkData");
    }
  }
}
