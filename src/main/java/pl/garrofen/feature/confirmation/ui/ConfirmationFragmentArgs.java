/*
 * Holds the one required navigation argument, a UiOrderResult stored under the key
 * "UiOrderResult", and converts it to and from Bundle and SavedStateHandle. Values enter through
 * fromBundle, fromSavedStateHandle or the Builder, and each of these rejects a missing or null
 * value. toBundle and toSavedStateHandle write the value back under the same key, so the key
 * string must match on both sides. equals and hashCode look only at that one value, so argument
 * sets read from a Bundle and from a handle compare equal when they carry equal results.
 */
package pl.garrofen.feature.confirmation.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult;

public class ConfirmationFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The only key used is "UiOrderResult", and every reader casts
   * its value back to UiOrderResult.
   */
  private final HashMap arguments = new HashMap();

  private ConfirmationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConfirmationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConfirmationFragmentArgs fromBundle(Bundle bundle) {
    ConfirmationFragmentArgs __result = new ConfirmationFragmentArgs();
    // The class loader must be set before a custom Parcelable or Serializable class can be rebuilt
    // from the Bundle.
    bundle.setClassLoader(ConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("UiOrderResult")) {
      UiOrderResult uiOrderResult;
      // The check is on the declared class, not on the stored value, so the branch is fixed by the
      // UiOrderResult type; if that type were neither Parcelable nor Serializable, every call
      // would throw.
      if (Parcelable.class.isAssignableFrom(UiOrderResult.class) || Serializable.class.isAssignableFrom(UiOrderResult.class)) {
        uiOrderResult = (UiOrderResult) bundle.get("UiOrderResult");
      } else {
        throw new UnsupportedOperationException(UiOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, which keeps
      // getUiOrderResult non-null.
      if (uiOrderResult == null) {
        throw new IllegalArgumentException("Argument \"UiOrderResult\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("UiOrderResult", uiOrderResult);
    } else {
      throw new IllegalArgumentException("Required argument \"UiOrderResult\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ConfirmationFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ConfirmationFragmentArgs __result = new ConfirmationFragmentArgs();
    // There is no class loader or type check here: the handle returns the stored object as is, and
    // a value of the wrong type fails with ClassCastException at this cast.
    if (savedStateHandle.contains("UiOrderResult")) {
      UiOrderResult uiOrderResult = (UiOrderResult) savedStateHandle.get("UiOrderResult");
      if (uiOrderResult == null) {
        throw new IllegalArgumentException("Argument \"UiOrderResult\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("UiOrderResult", uiOrderResult);
    } else {
      throw new IllegalArgumentException("Required argument \"UiOrderResult\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiOrderResult getUiOrderResult() {
    // Returns null only when the map lacks the key. The factory methods and the value-taking
    // Builder constructor never produce such an instance.
    return (UiOrderResult) arguments.get("UiOrderResult");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An empty map yields an empty Bundle rather than an exception.
    if (arguments.containsKey("UiOrderResult")) {
      UiOrderResult uiOrderResult = (UiOrderResult) arguments.get("UiOrderResult");
      // A null value is routed to putParcelable, which stores null under the key. putSerializable
      // is used only when the class is not Parcelable.
      if (Parcelable.class.isAssignableFrom(UiOrderResult.class) || uiOrderResult == null) {
        __result.putParcelable("UiOrderResult", (Parcelable) Parcelable.class.cast(uiOrderResult));
      } else if (Serializable.class.isAssignableFrom(UiOrderResult.class)) {
        __result.putSerializable("UiOrderResult", (Serializable) Serializable.class.cast(uiOrderResult));
      } else {
        throw new UnsupportedOperationException(UiOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("UiOrderResult")) {
      UiOrderResult uiOrderResult = (UiOrderResult) arguments.get("UiOrderResult");
      // Uses the same type selection as toBundle, but writes into a new SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(UiOrderResult.class) || uiOrderResult == null) {
        __result.set("UiOrderResult", (Parcelable) Parcelable.class.cast(uiOrderResult));
      } else if (Serializable.class.isAssignableFrom(UiOrderResult.class)) {
        __result.set("UiOrderResult", (Serializable) Serializable.class.cast(uiOrderResult));
      } else {
        throw new UnsupportedOperationException(UiOrderResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfirmationFragmentArgs that = (ConfirmationFragmentArgs) object;
    // Key presence is compared first, so a missing key and a key holding null are told apart.
    if (arguments.containsKey("UiOrderResult") != that.arguments.containsKey("UiOrderResult")) {
      return false;
    }
    if (getUiOrderResult() != null ? !getUiOrderResult().equals(that.getUiOrderResult()) : that.getUiOrderResult() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a value whose hashCode is 7 gives 31 * 1 + 7 = 38, and a null value gives 31.
    result = 31 * result + (getUiOrderResult() != null ? getUiOrderResult().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmationFragmentArgs{"
        + "UiOrderResult=" + getUiOrderResult()
        + "}";
  }

  /**
   * Mutable map of arguments. build() hands it to the private constructor, which copies it, so
   * setter calls made afterwards do not change an instance that was already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConfirmationFragmentArgs original) {
      // Copies the original's map, so editing the builder leaves the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(UiOrderResult uiOrderResult) {
      if (uiOrderResult == null) {
        throw new IllegalArgumentException("Argument \"UiOrderResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("UiOrderResult", uiOrderResult);
    }

    /**
     * A builder can be built any number of times, and each call produces an independent instance.
     */
    public ConfirmationFragmentArgs build() {
      ConfirmationFragmentArgs result = new ConfirmationFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setUiOrderResult(UiOrderResult uiOrderResult) {
      if (uiOrderResult == null) {
        throw new IllegalArgumentException("Argument \"UiOrderResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("UiOrderResult", uiOrderResult);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UiOrderResult getUiOrderResult() {
      return (UiOrderResult) arguments.get("UiOrderResult");
    }
  }
}
