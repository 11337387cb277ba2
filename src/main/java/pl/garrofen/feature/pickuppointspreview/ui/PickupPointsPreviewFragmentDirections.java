/*
 * Builds the navigation action from the pickup points preview screen to the details screen, which
 * carries one required pickup point. The static factory creates the action, and the action keeps
 * the point in a map keyed by argument name. The Navigation component reads getActionId to pick
 * the destination and getArguments to get a Bundle that holds the point as a Parcelable or
 * Serializable. equals and hashCode compare the stored point and the action id, so two actions
 * built for equal points are equal.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint;

public class PickupPointsPreviewFragmentDirections {
  private PickupPointsPreviewFragmentDirections() {
  }

  /**
   * Single entry point for callers, because the action's constructor is private.
   */
  public static ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment actionPickupPointsPreviewFragmentToPickupPointDetailsFragment(
      UiPickupPoint pickupPointDetails) {
    return new ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment(pickupPointDetails);
  }

  public static class ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always puts the one key, so it is
     * present from construction on.
     */
    private final HashMap arguments = new HashMap();

    private ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment(
        UiPickupPoint pickupPointDetails) {
      // Null is refused here and in the setter, so the stored point is never null.
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
    }

    /**
     * Replaces the stored point and returns the same action, so calls can be chained.
     */
    public ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment setPickupPointDetails(
        UiPickupPoint pickupPointDetails) {
      if (pickupPointDetails == null) {
        throw new IllegalArgumentException("Argument \"pickupPointDetails\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pickupPointDetails", pickupPointDetails);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pickupPointDetails")) {
        UiPickupPoint pickupPointDetails = (UiPickupPoint) arguments.get("pickupPointDetails");
        // The check looks at the declared class, not the value, so the chosen branch is the same
        // for every UiPickupPoint instance.
        if (Parcelable.class.isAssignableFrom(UiPickupPoint.class) || pickupPointDetails == null) {
          __result.putParcelable("pickupPointDetails", Parcelable.class.cast(pickupPointDetails));
        } else if (Serializable.class.isAssignableFrom(UiPickupPoint.class)) {
          __result.putSerializable("pickupPointDetails", Serializable.class.cast(pickupPointDetails));
        } else {
          // Reached only when UiPickupPoint is neither Parcelable nor Serializable. The failure
          // then shows up when navigation asks for the Bundle, not when the action is built.
          throw new UnsupportedOperationException(UiPickupPoint.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_pickupPointsPreviewFragment_to_pickupPointDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public UiPickupPoint getPickupPointDetails() {
      return (UiPickupPoint) arguments.get("pickupPointDetails");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment that = (ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment) object;
      // Key presence is compared before the values, so an action without the argument never equals
      // one that has it.
      if (arguments.containsKey("pickupPointDetails") != that.arguments.containsKey("pickupPointDetails")) {
        return false;
      }
      if (getPickupPointDetails() != null ? !getPickupPointDetails().equals(that.getPickupPointDetails()) : that.getPickupPointDetails() != null) {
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
      // Uses the 31-multiplier combination. For example, a point hashing to 5 and an action id of
      // 7 give 31*(31*1+5)+7 = 1123.
      result = 31 * result + (getPickupPointDetails() != null ? getPickupPointDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPickupPointsPreviewFragmentToPickupPointDetailsFragment(actionId=" + getActionId() + "){"
          + "pickupPointDetails=" + getPickupPointDetails()
          + "}";
    }
  }
}
