/*
 * Holds the three required navigation arguments of the auto-pay transaction screen (a payment
 * result, auto-pay data and a payment method) in one map keyed by "paymentResult", "autoPayData"
 * and "autoPayPaymentMethod". Instances come from fromBundle, fromSavedStateHandle or the Builder.
 * Each of these paths rejects a missing or null value, so a built instance always holds all three
 * keys with non-null values. toBundle and toSavedStateHandle write the same keys back, so the
 * values round-trip through either container. equals, hashCode and toString work through the
 * getters and cover the three values.
 */
package pl.garrofen.feature.autopaytransaction.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.autopay.ui.AutoPayPaymentMethod;
import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult;

/**
 * Implements the NavArgs marker interface, so the Navigation library's navArgs() lookup can build
 * it through the static fromBundle method.
 */
public class AutoPayTransactionFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. The getters cast on read, so a key must only ever be
   * paired with its own type, or a getter fails with ClassCastException.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle and fromSavedStateHandle, which fill the map directly after validating each
   * key.
   */
  private AutoPayTransactionFragmentArgs() {
  }

  /**
   * Used only by Builder.build. putAll copies the entries, so later setter calls on the builder do
   * not change an instance already built. The argument objects themselves are shared, not copied.
   */
  private AutoPayTransactionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AutoPayTransactionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AutoPayTransactionFragmentArgs __result = new AutoPayTransactionFragmentArgs();
    // Lets the bundle unmarshal this app's own Parcelable or Serializable classes. Without it,
    // reading a custom type can fail because the default loader cannot find the class.
    bundle.setClassLoader(AutoPayTransactionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("paymentResult")) {
      UiPaymentResult paymentResult;
      // The test is on the declared class, not on the stored object, so its result is the same on
      // every call. A stored value of the wrong type surfaces as a ClassCastException from the
      // cast instead.
      if (Parcelable.class.isAssignableFrom(UiPaymentResult.class) || Serializable.class.isAssignableFrom(UiPaymentResult.class)) {
        paymentResult = (UiPaymentResult) bundle.get("paymentResult");
      } else {
        throw new UnsupportedOperationException(UiPaymentResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null, such as one written by
      // putParcelable("paymentResult", null), is rejected the same as a missing key.
      if (paymentResult == null) {
        throw new IllegalArgumentException("Argument \"paymentResult\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("paymentResult", paymentResult);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentResult\" is missing and does not have an android:defaultValue");
    }
    // Keys are checked in a fixed order, and the first failure throws. A bundle missing both
    // autoPayData and autoPayPaymentMethod therefore reports only autoPayData.
    if (bundle.containsKey("autoPayData")) {
      AutoPayData autoPayData;
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || Serializable.class.isAssignableFrom(AutoPayData.class)) {
        autoPayData = (AutoPayData) bundle.get("autoPayData");
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"autoPayData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("autoPayData", autoPayData);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPayData\" is missing and does not have an android:defaultValue");
    }
    // Same presence, type and null checks as the two arguments before it.
    if (bundle.containsKey("autoPayPaymentMethod")) {
      AutoPayPaymentMethod autoPayPaymentMethod;
      if (Parcelable.class.isAssignableFrom(AutoPayPaymentMethod.class) || Serializable.class.isAssignableFrom(AutoPayPaymentMethod.class)) {
        autoPayPaymentMethod = (AutoPayPaymentMethod) bundle.get("autoPayPaymentMethod");
      } else {
        throw new UnsupportedOperationException(AutoPayPaymentMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (autoPayPaymentMethod == null) {
        throw new IllegalArgumentException("Argument \"autoPayPaymentMethod\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("autoPayPaymentMethod", autoPayPaymentMethod);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPayPaymentMethod\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AutoPayTransactionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AutoPayTransactionFragmentArgs __result = new AutoPayTransactionFragmentArgs();
    // No Parcelable/Serializable test here, because SavedStateHandle hands back the stored object
    // as is. Only the key's presence and non-null value are enforced, in the same order as
    // fromBundle.
    if (savedStateHandle.contains("paymentResult")) {
      UiPaymentResult paymentResult;
      paymentResult = (UiPaymentResult) savedStateHandle.get("paymentResult");
      if (paymentResult == null) {
        throw new IllegalArgumentException("Argument \"paymentResult\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("paymentResult", paymentResult);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentResult\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("autoPayData")) {
      AutoPayData autoPayData;
      autoPayData = (AutoPayData) savedStateHandle.get("autoPayData");
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"autoPayData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("autoPayData", autoPayData);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPayData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("autoPayPaymentMethod")) {
      AutoPayPaymentMethod autoPayPaymentMethod;
      autoPayPaymentMethod = (AutoPayPaymentMethod) savedStateHandle.get("autoPayPaymentMethod");
      if (autoPayPaymentMethod == null) {
        throw new IllegalArgumentException("Argument \"autoPayPaymentMethod\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("autoPayPaymentMethod", autoPayPaymentMethod);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPayPaymentMethod\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UiPaymentResult getPaymentResult() {
    return (UiPaymentResult) arguments.get("paymentResult");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AutoPayData getAutoPayData() {
    return (AutoPayData) arguments.get("autoPayData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AutoPayPaymentMethod getAutoPayPaymentMethod() {
    return (AutoPayPaymentMethod) arguments.get("autoPayPaymentMethod");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present in the map are written. For instances built by this class, that is always
    // all three.
    Bundle __result = new Bundle();
    if (arguments.containsKey("paymentResult")) {
      UiPaymentResult paymentResult = (UiPaymentResult) arguments.get("paymentResult");
      // Parcelable is tried before Serializable, so a class implementing both is stored as a
      // parcel. A null value also takes this branch, because Parcelable.class.cast(null) succeeds
      // for any type.
      if (Parcelable.class.isAssignableFrom(UiPaymentResult.class) || paymentResult == null) {
        __result.putParcelable("paymentResult", Parcelable.class.cast(paymentResult));
      } else if (Serializable.class.isAssignableFrom(UiPaymentResult.class)) {
        __result.putSerializable("paymentResult", Serializable.class.cast(paymentResult));
      } else {
        throw new UnsupportedOperationException(UiPaymentResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("autoPayData")) {
      AutoPayData autoPayData = (AutoPayData) arguments.get("autoPayData");
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
        __result.putParcelable("autoPayData", Parcelable.class.cast(autoPayData));
      } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
        __result.putSerializable("autoPayData", Serializable.class.cast(autoPayData));
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("autoPayPaymentMethod")) {
      AutoPayPaymentMethod autoPayPaymentMethod = (AutoPayPaymentMethod) arguments.get("autoPayPaymentMethod");
      if (Parcelable.class.isAssignableFrom(AutoPayPaymentMethod.class) || autoPayPaymentMethod == null) {
        __result.putParcelable("autoPayPaymentMethod", Parcelable.class.cast(autoPayPaymentMethod));
      } else if (Serializable.class.isAssignableFrom(AutoPayPaymentMethod.class)) {
        __result.putSerializable("autoPayPaymentMethod", Serializable.class.cast(autoPayPaymentMethod));
      } else {
        throw new UnsupportedOperationException(AutoPayPaymentMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same branch order as toBundle, though set accepts either kind. The casts only fix
    // the static type passed to set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("paymentResult")) {
      UiPaymentResult paymentResult = (UiPaymentResult) arguments.get("paymentResult");
      if (Parcelable.class.isAssignableFrom(UiPaymentResult.class) || paymentResult == null) {
        __result.set("paymentResult", Parcelable.class.cast(paymentResult));
      } else if (Serializable.class.isAssignableFrom(UiPaymentResult.class)) {
        __result.set("paymentResult", Serializable.class.cast(paymentResult));
      } else {
        throw new UnsupportedOperationException(UiPaymentResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("autoPayData")) {
      AutoPayData autoPayData = (AutoPayData) arguments.get("autoPayData");
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
        __result.set("autoPayData", Parcelable.class.cast(autoPayData));
      } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
        __result.set("autoPayData", Serializable.class.cast(autoPayData));
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("autoPayPaymentMethod")) {
      AutoPayPaymentMethod autoPayPaymentMethod = (AutoPayPaymentMethod) arguments.get("autoPayPaymentMethod");
      if (Parcelable.class.isAssignableFrom(AutoPayPaymentMethod.class) || autoPayPaymentMethod == null) {
        __result.set("autoPayPaymentMethod", Parcelable.class.cast(autoPayPaymentMethod));
      } else if (Serializable.class.isAssignableFrom(AutoPayPaymentMethod.class)) {
        __result.set("autoPayPaymentMethod", Serializable.class.cast(autoPayPaymentMethod));
      } else {
        throw new UnsupportedOperationException(AutoPayPaymentMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    // Compares the three arguments in turn and returns false at the first difference.
    if (this == object) {
        return true;
    }
    // Requires the exact same class, not merely an instance of it.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AutoPayTransactionFragmentArgs that = (AutoPayTransactionFragmentArgs) object;
    // Key presence is compared before the values. Without this step, an instance lacking
    // "paymentResult" and one mapping it to null would look equal, because both getters return
    // null.
    if (arguments.containsKey("paymentResult") != that.arguments.containsKey("paymentResult")) {
      return false;
    }
    if (getPaymentResult() != null ? !getPaymentResult().equals(that.getPaymentResult()) : that.getPaymentResult() != null) {
      return false;
    }
    if (arguments.containsKey("autoPayData") != that.arguments.containsKey("autoPayData")) {
      return false;
    }
    if (getAutoPayData() != null ? !getAutoPayData().equals(that.getAutoPayData()) : that.getAutoPayData() != null) {
      return false;
    }
    if (arguments.containsKey("autoPayPaymentMethod") != that.arguments.containsKey("autoPayPaymentMethod")) {
      return false;
    }
    if (getAutoPayPaymentMethod() != null ? !getAutoPayPaymentMethod().equals(that.getAutoPayPaymentMethod()) : that.getAutoPayPaymentMethod() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three value hashes with the usual 31 multiplier, counting null as 0. For
    // example, three values hashing to 0 give ((1·31+0)·31+0)·31+0 = 29791. Key presence is
    // ignored here, which still keeps equal instances at equal hashes.
    int result = 1;
    result = 31 * result + (getPaymentResult() != null ? getPaymentResult().hashCode() : 0);
    result = 31 * result + (getAutoPayData() != null ? getAutoPayData().hashCode() : 0);
    result = 31 * result + (getAutoPayPaymentMethod() != null ? getAutoPayPaymentMethod().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each value is printed through its own toString, and a null value prints as "null".
    return "AutoPayTransactionFragmentArgs{"
        + "paymentResult=" + getPaymentResult()
        + ", autoPayData=" + getAutoPayData()
        + ", autoPayPaymentMethod=" + getAutoPayPaymentMethod()
        + "}";
  }

  /**
   * Mutable counterpart used to create or change arguments. It can start from an existing instance
   * (to replace one value) or from all three values.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AutoPayTransactionFragmentArgs original) {
      // Copies the original's entries, so setter calls on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull UiPaymentResult paymentResult, @NonNull AutoPayData autoPayData,
        @NonNull AutoPayPaymentMethod autoPayPaymentMethod) {
      if (paymentResult == null) {
        throw new IllegalArgumentException("Argument \"paymentResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentResult", paymentResult);
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"autoPayData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("autoPayData", autoPayData);
      if (autoPayPaymentMethod == null) {
        throw new IllegalArgumentException("Argument \"autoPayPaymentMethod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("autoPayPaymentMethod", autoPayPaymentMethod);
    }

    @NonNull
    public AutoPayTransactionFragmentArgs build() {
      // The constructor copies the map, so the builder stays reusable. Further setter calls
      // followed by another build give a separate instance.
      AutoPayTransactionFragmentArgs result = new AutoPayTransactionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPaymentResult(@NonNull UiPaymentResult paymentResult) {
      if (paymentResult == null) {
        throw new IllegalArgumentException("Argument \"paymentResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentResult", paymentResult);
      return this;
    }

    @NonNull
    public Builder setAutoPayData(@NonNull AutoPayData autoPayData) {
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"autoPayData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("autoPayData", autoPayData);
      return this;
    }

    @NonNull
    public Builder setAutoPayPaymentMethod(@NonNull AutoPayPaymentMethod autoPayPaymentMethod) {
      if (autoPayPaymentMethod == null) {
        throw new IllegalArgumentException("Argument \"autoPayPaymentMethod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("autoPayPaymentMethod", autoPayPaymentMethod);
      return this;
    }

    /**
     * Reads the builder's current value, reflecting any setter called since construction.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public UiPaymentResult getPaymentResult() {
      return (UiPaymentResult) arguments.get("paymentResult");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AutoPayData getAutoPayData() {
      return (AutoPayData) arguments.get("autoPayData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AutoPayPaymentMethod getAutoPayPaymentMethod() {
      return (AutoPayPaymentMethod) arguments.get("autoPayPaymentMethod");
    }
  }
}
