/*
 * Describes the navigation action from the auto-pay screen to the auto-pay transaction screen,
 * together with its three required arguments. The static factory method builds an action object
 * that checks and stores a payment result, auto-pay data and a payment method in a map. Setters
 * replace single values and return the same object for chaining. When navigating, getArguments
 * turns the map into a Bundle and getActionId gives the action's resource id; equals and hashCode
 * cover all three values plus the id.
 */
package pl.garrofen.feature.autopay.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult;

public class AutoPayFragmentDirections {
  /**
   * Private constructor: only the static factory method is used to reach the action.
   */
  private AutoPayFragmentDirections() {
  }

  @NonNull
  public static ActionAutoPayFragmentToAutoPayTransactionFragment actionAutoPayFragmentToAutoPayTransactionFragment(
      @NonNull UiPaymentResult paymentResult, @NonNull AutoPayData autoPayData,
      @NonNull AutoPayPaymentMethod autoPayPaymentMethod) {
    // Each call creates a new action; null arguments are rejected in the action's constructor, not
    // here.
    return new ActionAutoPayFragmentToAutoPayTransactionFragment(paymentResult, autoPayData, autoPayPaymentMethod);
  }

  public static class ActionAutoPayFragmentToAutoPayTransactionFragment implements NavDirections {
    /**
     * Raw map keyed by "paymentResult", "autoPayData" and "autoPayPaymentMethod"; these keys
     * become the Bundle keys, so the receiving screen must read the same names.
     */
    private final HashMap arguments = new HashMap();

    private ActionAutoPayFragmentToAutoPayTransactionFragment(
        @NonNull UiPaymentResult paymentResult, @NonNull AutoPayData autoPayData,
        @NonNull AutoPayPaymentMethod autoPayPaymentMethod) {
      // Checks run in parameter order, so when several arguments are null the exception names
      // paymentResult first, and the partly filled action is never returned.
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
    public ActionAutoPayFragmentToAutoPayTransactionFragment setPaymentResult(
        @NonNull UiPaymentResult paymentResult) {
      // Setters repeat the constructor's null checks, so every key keeps a non-null value for the
      // whole life of the object.
      if (paymentResult == null) {
        throw new IllegalArgumentException("Argument \"paymentResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentResult", paymentResult);
      return this;
    }

    @NonNull
    public ActionAutoPayFragmentToAutoPayTransactionFragment setAutoPayData(
        @NonNull AutoPayData autoPayData) {
      if (autoPayData == null) {
        throw new IllegalArgumentException("Argument \"autoPayData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("autoPayData", autoPayData);
      return this;
    }

    @NonNull
    public ActionAutoPayFragmentToAutoPayTransactionFragment setAutoPayPaymentMethod(
        @NonNull AutoPayPaymentMethod autoPayPaymentMethod) {
      if (autoPayPaymentMethod == null) {
        throw new IllegalArgumentException("Argument \"autoPayPaymentMethod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("autoPayPaymentMethod", autoPayPaymentMethod);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a later setter call shows up in the next Bundle but
      // not in ones already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("paymentResult")) {
        UiPaymentResult paymentResult = (UiPaymentResult) arguments.get("paymentResult");
        // For each argument Parcelable is tried first, then Serializable; a type that is neither
        // throws UnsupportedOperationException. Because the check is on the class, that exception
        // comes on every call, not only for certain values.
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

    @Override
    public int getActionId() {
      // A fixed resource id that navigation uses to find this action; it also takes part in
      // equals, hashCode and toString.
      return R.id.action_autoPayFragment_to_autoPayTransactionFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UiPaymentResult getPaymentResult() {
      // Cast back from the raw map; returns whatever the constructor or the last setter stored.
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
    @Override
    public boolean equals(@Nullable Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAutoPayFragmentToAutoPayTransactionFragment that = (ActionAutoPayFragmentToAutoPayTransactionFragment) object;
      // Each argument is compared first by key presence and then by equals on its value, so two
      // actions are equal only when all three values and the action id match.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each step multiplies the running value by 31 and adds the next part. Example: with hashes
      // 1, 2 and 3 and an action id of 4, the result runs 1, 32, 994, 30817, 955331; int
      // arithmetic wraps on overflow.
      result = 31 * result + (getPaymentResult() != null ? getPaymentResult().hashCode() : 0);
      result = 31 * result + (getAutoPayData() != null ? getAutoPayData().hashCode() : 0);
      result = 31 * result + (getAutoPayPaymentMethod() != null ? getAutoPayPaymentMethod().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed before the braces, followed by the three arguments through their
      // own toString.
      return "ActionAutoPayFragmentToAutoPayTransactionFragment(actionId=" + getActionId() + "){"
          + "paymentResult=" + getPaymentResult()
          + ", autoPayData=" + getAutoPayData()
          + ", autoPayPaymentMethod=" + getAutoPayPaymentMethod()
          + "}";
    }
  }
}
