/*
 * Provides the two outgoing navigation actions from the confirmation screen, one carrying
 * AutoPayData and one carrying StripeData. Each static method wraps its non-null argument in an
 * action object. That object's getActionId names the destination resource, and its getArguments
 * packs the argument into a Bundle under a key equal to the argument name; the receiving side must
 * read it with the same key. Both action classes follow one pattern: a raw argument map, a
 * constructor and setter that reject null, and equals, hashCode and toString over the argument
 * plus the action id.
 */
package pl.garrofen.feature.confirmation.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.stripepayment.model.StripeData;

public class ConfirmationFragmentDirections {
  /**
   * The private constructor limits the class to its static factory methods.
   */
  private ConfirmationFragmentDirections() {
  }

  public static ActionConfirmationFragmentToAutoPayFragment actionConfirmationFragmentToAutoPayFragment(
      AutoPayData AutoPayData) {
    return new ActionConfirmationFragmentToAutoPayFragment(AutoPayData);
  }

  public static ActionConfirmationFragmentToStripePaymentFragment actionConfirmationFragmentToStripePaymentFragment(
      StripeData StripeData) {
    return new ActionConfirmationFragmentToStripePaymentFragment(StripeData);
  }

  public static class ActionConfirmationFragmentToAutoPayFragment implements NavDirections {
    /**
     * Argument map keyed by "AutoPayData". The constructor guarantees the key is present with a
     * non-null value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionConfirmationFragmentToAutoPayFragment(AutoPayData AutoPayData) {
      // Null is refused at creation, so getArguments always has a value to write.
      if (AutoPayData == null) {
        throw new IllegalArgumentException("Argument \"AutoPayData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AutoPayData", AutoPayData);
    }

    @SuppressWarnings("unchecked")
    public ActionConfirmationFragmentToAutoPayFragment setAutoPayData(
        AutoPayData AutoPayData) {
      if (AutoPayData == null) {
        throw new IllegalArgumentException("Argument \"AutoPayData\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this, so calls can be chained on the action before
      // it is handed to navigation.
      this.arguments.put("AutoPayData", AutoPayData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("AutoPayData")) {
        AutoPayData AutoPayData = (AutoPayData) arguments.get("AutoPayData");
        // The choice depends on the declared AutoPayData class, not the runtime value. A
        // Parcelable type goes through putParcelable, otherwise Serializable is used, and a type
        // that is neither throws on every call.
        if (Parcelable.class.isAssignableFrom(AutoPayData.class) || AutoPayData == null) {
          __result.putParcelable("AutoPayData", (Parcelable) Parcelable.class.cast(AutoPayData));
        } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
          __result.putSerializable("AutoPayData", (Serializable) Serializable.class.cast(AutoPayData));
        } else {
          throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id that identifies this navigation action. It also takes part in equals and
      // hashCode.
      return R.id.action_confirmationFragment_to_autoPayFragment;
    }

    @SuppressWarnings("unchecked")
    public AutoPayData getAutoPayData() {
      return (AutoPayData) arguments.get("AutoPayData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfirmationFragmentToAutoPayFragment that = (ActionConfirmationFragmentToAutoPayFragment) object;
      if (arguments.containsKey("AutoPayData") != that.arguments.containsKey("AutoPayData")) {
        return false;
      }
      if (getAutoPayData() != null ? !getAutoPayData().equals(that.getAutoPayData()) : that.getAutoPayData() != null) {
        return false;
      }
      // Two objects reaching this point are of the same class, so they share this constant id and
      // the check passes for them.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAutoPayData() != null ? getAutoPayData().hashCode() : 0);
      // Example: a data hashCode of 5 and an action id of 100 give 31 * (31 * 1 + 5) + 100 = 31 *
      // 36 + 100 = 1216.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmationFragmentToAutoPayFragment(actionId=" + getActionId() + "){"
          + "AutoPayData=" + getAutoPayData()
          + "}";
    }
  }

  public static class ActionConfirmationFragmentToStripePaymentFragment implements NavDirections {
    /**
     * Same layout as the AutoPayData action, but keyed by "StripeData".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionConfirmationFragmentToStripePaymentFragment(StripeData StripeData) {
      if (StripeData == null) {
        throw new IllegalArgumentException("Argument \"StripeData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StripeData", StripeData);
    }

    @SuppressWarnings("unchecked")
    public ActionConfirmationFragmentToStripePaymentFragment setStripeData(
        StripeData StripeData) {
      if (StripeData == null) {
        throw new IllegalArgumentException("Argument \"StripeData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("StripeData", StripeData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("StripeData")) {
        StripeData StripeData = (StripeData) arguments.get("StripeData");
        // Same class-based choice as for AutoPayData: StripeData must be Parcelable or
        // Serializable, or this call throws.
        if (Parcelable.class.isAssignableFrom(StripeData.class) || StripeData == null) {
          __result.putParcelable("StripeData", (Parcelable) Parcelable.class.cast(StripeData));
        } else if (Serializable.class.isAssignableFrom(StripeData.class)) {
          __result.putSerializable("StripeData", (Serializable) Serializable.class.cast(StripeData));
        } else {
          throw new UnsupportedOperationException(StripeData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Destination resource for the Stripe payment route. It is included in equals, hashCode and
      // toString.
      return R.id.action_confirmationFragment_to_stripePaymentFragment;
    }

    @SuppressWarnings("unchecked")
    public StripeData getStripeData() {
      return (StripeData) arguments.get("StripeData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfirmationFragmentToStripePaymentFragment that = (ActionConfirmationFragmentToStripePaymentFragment) object;
      if (arguments.containsKey("StripeData") != that.arguments.containsKey("StripeData")) {
        return false;
      }
      if (getStripeData() != null ? !getStripeData().equals(that.getStripeData()) : that.getStripeData() != null) {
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
      result = 31 * result + (getStripeData() != null ? getStripeData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmationFragmentToStripePaymentFragment(actionId=" + getActionId() + "){"
          + "StripeData=" + getStripeData()
          + "}";
    }
  }
}
