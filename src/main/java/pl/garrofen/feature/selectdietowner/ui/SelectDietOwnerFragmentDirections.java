/*
 * Describes the navigation from the diet owner selection screen to the add diet owner screen. The
 * static method builds an action object that holds the addViaApi flag and a non-null
 * AddDietOwnerArgs in a raw HashMap. Setters replace either value and return the same object for
 * chaining. getArguments turns the map into a Bundle, and getActionId gives the navigation action
 * resource; together these are what a NavController needs to perform the move. equals, hashCode
 * and toString cover both arguments and the action id.
 */
package pl.garrofen.feature.selectdietowner.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs;

public class SelectDietOwnerFragmentDirections {
  private SelectDietOwnerFragmentDirections() {
  }

  public static ActionSelectDietOwnerFragmentToAddDietOwnerFragment actionSelectDietOwnerFragmentToAddDietOwnerFragment(
      boolean addViaApi, AddDietOwnerArgs existingDietOwnersList) {
    return new ActionSelectDietOwnerFragmentToAddDietOwnerFragment(addViaApi, existingDietOwnersList);
  }

  public static class ActionSelectDietOwnerFragmentToAddDietOwnerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSelectDietOwnerFragmentToAddDietOwnerFragment(boolean addViaApi,
        AddDietOwnerArgs existingDietOwnersList) {
      this.arguments.put("addViaApi", addViaApi);
      // This check runs after addViaApi is stored, but throwing from the constructor means no
      // partly filled action is ever returned.
      if (existingDietOwnersList == null) {
        throw new IllegalArgumentException("Argument \"existingDietOwnersList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("existingDietOwnersList", existingDietOwnersList);
    }

    public ActionSelectDietOwnerFragmentToAddDietOwnerFragment setAddViaApi(boolean addViaApi) {
      this.arguments.put("addViaApi", addViaApi);
      return this;
    }

    public ActionSelectDietOwnerFragmentToAddDietOwnerFragment setExistingDietOwnersList(
        AddDietOwnerArgs existingDietOwnersList) {
      // Same rule as the constructor: replacing the list with null throws and leaves the previous
      // value in place.
      if (existingDietOwnersList == null) {
        throw new IllegalArgumentException("Argument \"existingDietOwnersList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("existingDietOwnersList", existingDietOwnersList);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("addViaApi")) {
        // Unboxes the stored Boolean. The constructor always puts this key with a primitive value,
        // so it is never null here.
        boolean addViaApi = (boolean) arguments.get("addViaApi");
        __result.putBoolean("addViaApi", addViaApi);
      }
      if (arguments.containsKey("existingDietOwnersList")) {
        AddDietOwnerArgs existingDietOwnersList = (AddDietOwnerArgs) arguments.get("existingDietOwnersList");
        // The value is never null here, because the constructor and setter reject null. The branch
        // is therefore chosen by whether AddDietOwnerArgs implements Parcelable, then
        // Serializable; if it implements neither, building the Bundle throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(AddDietOwnerArgs.class) || existingDietOwnersList == null) {
          __result.putParcelable("existingDietOwnersList", (Parcelable) Parcelable.class.cast(existingDietOwnersList));
        } else if (Serializable.class.isAssignableFrom(AddDietOwnerArgs.class)) {
          __result.putSerializable("existingDietOwnersList", (Serializable) Serializable.class.cast(existingDietOwnersList));
        } else {
          throw new UnsupportedOperationException(AddDietOwnerArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation action's resource id. It also takes part in equals, hashCode and toString.
      return R.id.action_selectDietOwnerFragment_to_addDietOwnerFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getAddViaApi() {
      // Unboxing would throw NullPointerException if the key were missing, but the only
      // constructor always stores it.
      return (boolean) arguments.get("addViaApi");
    }

    @SuppressWarnings("unchecked")
    public AddDietOwnerArgs getExistingDietOwnersList() {
      return (AddDietOwnerArgs) arguments.get("existingDietOwnersList");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectDietOwnerFragmentToAddDietOwnerFragment that = (ActionSelectDietOwnerFragmentToAddDietOwnerFragment) object;
      // Both keys are always present on both sides, so the presence checks pass and the result
      // rests on the value and action id comparisons.
      if (arguments.containsKey("addViaApi") != that.arguments.containsKey("addViaApi")) {
        return false;
      }
      if (getAddViaApi() != that.getAddViaApi()) {
        return false;
      }
      if (arguments.containsKey("existingDietOwnersList") != that.arguments.containsKey("existingDietOwnersList")) {
        return false;
      }
      if (getExistingDietOwnersList() != null ? !getExistingDietOwnersList().equals(that.getExistingDietOwnersList()) : that.getExistingDietOwnersList() != null) {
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
      // Example: with addViaApi true, the result becomes 31 * 1 + 1 = 32. Then 32 * 31 plus the
      // list's hash, and that result times 31 plus the action id.
      result = 31 * result + (getAddViaApi() ? 1 : 0);
      result = 31 * result + (getExistingDietOwnersList() != null ? getExistingDietOwnersList().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectDietOwnerFragmentToAddDietOwnerFragment(actionId=" + getActionId() + "){"
          + "addViaApi=" + getAddViaApi()
          + ", existingDietOwnersList=" + getExistingDietOwnersList()
          + "}";
    }
  }
}
