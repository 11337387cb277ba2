/*
 * Builds the NavDirections for each navigation action leaving the choose-additions fragment, with
 * the static methods on the outer class as the entry points. Two actions carry no arguments and
 * use ActionOnlyNavDirections with just a resource action id. Three return nested classes that
 * keep their arguments in a HashMap under each argument's name. When navigation runs, getArguments
 * copies that map into a Bundle under the same keys, and equals, hashCode and toString are all
 * derived from the stored arguments and the action id.
 */
package pl.garrofen.feature.chooseadditions.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs;
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails;

public class ChooseAdditionsFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factory methods.
   */
  private ChooseAdditionsFragmentDirections() {
  }

  @NonNull
  public static ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment actionChooseAdditionsFragmentToChooseAdditionsDetailsFragment(
      @NonNull ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
    // Throws IllegalArgumentException here if the args object is null, because the nested
    // constructor checks it.
    return new ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment(chooseAdditionsDetailsFragmentArgs);
  }

  @NonNull
  public static NavDirections actionChooseAdditionsFragmentToOrderSummaryFragment() {
    // No arguments travel with this action, so an ActionOnlyNavDirections holding only the action
    // id is enough and its Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_chooseAdditionsFragment_to_orderSummaryFragment);
  }

  @NonNull
  public static ActionChooseAdditionsFragmentToAddToCartConfirmationFragment actionChooseAdditionsFragmentToAddToCartConfirmationFragment(
      long orderDietId) {
    // The long id is stored boxed in the action's map, and any value, including zero or a negative
    // number, is accepted.
    return new ActionChooseAdditionsFragmentToAddToCartConfirmationFragment(orderDietId);
  }

  @NonNull
  public static ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment actionChooseAdditionsFragmentToDietConfigurationDetailsFragment(
      @NonNull DietConfigDetails configDetails) {
    // Rejects a null configDetails with IllegalArgumentException via the nested constructor.
    return new ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment(configDetails);
  }

  @NonNull
  public static NavDirections actionChooseAdditionsFragmentToChooseADeliveryAddressFragment() {
    // Like the order-summary action, this passes no arguments, only the action id.
    return new ActionOnlyNavDirections(R.id.action_chooseAdditionsFragment_to_chooseADeliveryAddressFragment);
  }

  /**
   * Carries one required argument, a ChooseAdditionsDetailsFragmentArgs, which the constructor
   * always stores.
   */
  public static class ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to value whose keys double as the Bundle keys in getArguments;
     * renaming a key on one side only would make containsKey fail and drop the argument from the
     * Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment(
        @NonNull ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
      // @NonNull is an annotation that is not enforced at run time, so null is rejected explicitly
      // before anything is stored.
      if (chooseAdditionsDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
    }

    @NonNull
    public ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment setChooseAdditionsDetailsFragmentArgs(
        @NonNull ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs) {
      if (chooseAdditionsDetailsFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"chooseAdditionsDetailsFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this, so the call can be chained onto the factory
      // result.
      this.arguments.put("chooseAdditionsDetailsFragmentArgs", chooseAdditionsDetailsFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so for this class the branch is always taken.
      if (arguments.containsKey("chooseAdditionsDetailsFragmentArgs")) {
        ChooseAdditionsDetailsFragmentArgs chooseAdditionsDetailsFragmentArgs = (ChooseAdditionsDetailsFragmentArgs) arguments.get("chooseAdditionsDetailsFragmentArgs");
        // The branch follows the declared class, not the value: Parcelable types are written with
        // putParcelable and Serializable ones with putSerializable. A type that is neither makes
        // getArguments throw, so the failure shows up at navigation time rather than at
        // construction.
        if (Parcelable.class.isAssignableFrom(ChooseAdditionsDetailsFragmentArgs.class) || chooseAdditionsDetailsFragmentArgs == null) {
          __result.putParcelable("chooseAdditionsDetailsFragmentArgs", Parcelable.class.cast(chooseAdditionsDetailsFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(ChooseAdditionsDetailsFragmentArgs.class)) {
          __result.putSerializable("chooseAdditionsDetailsFragmentArgs", Serializable.class.cast(chooseAdditionsDetailsFragmentArgs));
        } else {
          throw new UnsupportedOperationException(ChooseAdditionsDetailsFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant per class, identifying the navigation action resource.
      return R.id.action_chooseAdditionsFragment_to_chooseAdditionsDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChooseAdditionsDetailsFragmentArgs getChooseAdditionsDetailsFragmentArgs() {
      // Unchecked cast back from the raw map; this is never null here because the constructor and
      // the setter both refuse null.
      return (ChooseAdditionsDetailsFragmentArgs) arguments.get("chooseAdditionsDetailsFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment that = (ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment) object;
      // Two actions are equal only if both have or both lack the argument, the arguments are equal
      // by their own equals, and the action ids match.
      if (arguments.containsKey("chooseAdditionsDetailsFragmentArgs") != that.arguments.containsKey("chooseAdditionsDetailsFragmentArgs")) {
        return false;
      }
      if (getChooseAdditionsDetailsFragmentArgs() != null ? !getChooseAdditionsDetailsFragmentArgs().equals(that.getChooseAdditionsDetailsFragmentArgs()) : that.getChooseAdditionsDetailsFragmentArgs() != null) {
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
      // Combines the argument's hash, or 0 if absent, with the action id using the usual 31
      // multiplier, so objects that are equal under equals get the same hash.
      result = 31 * result + (getChooseAdditionsDetailsFragmentArgs() != null ? getChooseAdditionsDetailsFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text showing the action id and the argument's own toString.
      return "ActionChooseAdditionsFragmentToChooseAdditionsDetailsFragment(actionId=" + getActionId() + "){"
          + "chooseAdditionsDetailsFragmentArgs=" + getChooseAdditionsDetailsFragmentArgs()
          + "}";
    }
  }

  /**
   * Carries one long argument, orderDietId, which is always present because the constructor stores
   * it.
   */
  public static class ActionChooseAdditionsFragmentToAddToCartConfirmationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseAdditionsFragmentToAddToCartConfirmationFragment(long orderDietId) {
      // Autoboxes the long to a Long in the raw map, and the getters unbox it with a (long) cast.
      this.arguments.put("orderDietId", orderDietId);
    }

    @NonNull
    public ActionChooseAdditionsFragmentToAddToCartConfirmationFragment setOrderDietId(
        long orderDietId) {
      // Overwrites the previous id and returns this for chaining.
      this.arguments.put("orderDietId", orderDietId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderDietId")) {
        // Unboxing cannot meet null here, because the key was just checked and only a boxed long
        // is ever stored under it.
        long orderDietId = (long) arguments.get("orderDietId");
        // Written as a primitive long in the Bundle under the same key name.
        __result.putLong("orderDietId", orderDietId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_chooseAdditionsFragment_to_addToCartConfirmationFragment;
    }

    @SuppressWarnings("unchecked")
    public long getOrderDietId() {
      // Unboxes the stored Long; the constructor always sets it, so no null can reach the cast.
      return (long) arguments.get("orderDietId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseAdditionsFragmentToAddToCartConfirmationFragment that = (ActionChooseAdditionsFragmentToAddToCartConfirmationFragment) object;
      if (arguments.containsKey("orderDietId") != that.arguments.containsKey("orderDietId")) {
        return false;
      }
      // Compares the unboxed primitive values, so two distinct Long objects holding the same
      // number count as equal.
      if (getOrderDietId() != that.getOrderDietId()) {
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
      // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode does.
      // For orderDietId 5 the term is 5, giving 31 * 1 + 5 = 36, and the next line then computes
      // 31 * 36 + actionId. Int overflow wraps silently, which is harmless for a hash.
      result = 31 * result + (int)(getOrderDietId() ^ (getOrderDietId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text with the action id and the numeric id.
      return "ActionChooseAdditionsFragmentToAddToCartConfirmationFragment(actionId=" + getActionId() + "){"
          + "orderDietId=" + getOrderDietId()
          + "}";
    }
  }

  /**
   * Carries one required DietConfigDetails under the key configDetails, stored and written to the
   * Bundle the same way as the details-args action.
   */
  public static class ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment(
        @NonNull DietConfigDetails configDetails) {
      // Null is refused up front, so getConfigDetails never returns null.
      if (configDetails == null) {
        throw new IllegalArgumentException("Argument \"configDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configDetails", configDetails);
    }

    @NonNull
    public ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment setConfigDetails(
        @NonNull DietConfigDetails configDetails) {
      if (configDetails == null) {
        throw new IllegalArgumentException("Argument \"configDetails\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored details and returns this for chaining.
      this.arguments.put("configDetails", configDetails);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("configDetails")) {
        DietConfigDetails configDetails = (DietConfigDetails) arguments.get("configDetails");
        // The write method follows DietConfigDetails' declared type: Parcelable first, then
        // Serializable, and otherwise UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(DietConfigDetails.class) || configDetails == null) {
          __result.putParcelable("configDetails", Parcelable.class.cast(configDetails));
        } else if (Serializable.class.isAssignableFrom(DietConfigDetails.class)) {
          __result.putSerializable("configDetails", Serializable.class.cast(configDetails));
        } else {
          throw new UnsupportedOperationException(DietConfigDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant action id resource for this destination.
      return R.id.action_chooseAdditionsFragment_to_dietConfigurationDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DietConfigDetails getConfigDetails() {
      return (DietConfigDetails) arguments.get("configDetails");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment that = (ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment) object;
      if (arguments.containsKey("configDetails") != that.arguments.containsKey("configDetails")) {
        return false;
      }
      // Null-safe equality on the details object, followed by the action id check.
      if (getConfigDetails() != null ? !getConfigDetails().equals(that.getConfigDetails()) : that.getConfigDetails() != null) {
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
      // The details' hash, or 0 if absent, mixed with the action id using the 31 multiplier,
      // consistent with equals.
      result = 31 * result + (getConfigDetails() != null ? getConfigDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseAdditionsFragmentToDietConfigurationDetailsFragment(actionId=" + getActionId() + "){"
          + "configDetails=" + getConfigDetails()
          + "}";
    }
  }
}
