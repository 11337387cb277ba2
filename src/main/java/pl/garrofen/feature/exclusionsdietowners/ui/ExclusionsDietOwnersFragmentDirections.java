/*
 * Builds the navigation action that goes from the diet owners screen to the edit exclusions
 * screen, carrying one UiDietOwner under the key "user". The outer static method creates the
 * action, and setUser can replace the owner later. When navigation reads the action, getArguments
 * turns the stored map into a Bundle and getActionId gives the destination action. equals and
 * hashCode compare only the owner and the action id, so two actions with equal owners are treated
 * as the same action.
 */
package pl.garrofen.feature.exclusionsdietowners.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.userdata.ui.model.UiDietOwner;

public class ExclusionsDietOwnersFragmentDirections {
  private ExclusionsDietOwnersFragmentDirections() {
  }

  public static ActionExclusionsDietOwnersFragmentToEditExclusionsFragment actionExclusionsDietOwnersFragmentToEditExclusionsFragment(
      UiDietOwner user) {
    return new ActionExclusionsDietOwnersFragmentToEditExclusionsFragment(user);
  }

  public static class ActionExclusionsDietOwnersFragmentToEditExclusionsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. Only "user" is ever put here, and both the constructor and
     * setUser reject null, so the entry is always present and non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionExclusionsDietOwnersFragmentToEditExclusionsFragment(UiDietOwner user) {
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user", user);
    }

    public ActionExclusionsDietOwnersFragmentToEditExclusionsFragment setUser(
        UiDietOwner user) {
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user", user);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("user")) {
        UiDietOwner user = (UiDietOwner) arguments.get("user");
        // Parcelable is tested first, so a UiDietOwner implementing both interfaces is stored with
        // putParcelable. A null user would also take this branch, but the constructor and setter
        // never let one in.
        if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || user == null) {
          __result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
        } else if (Serializable.class.isAssignableFrom(UiDietOwner.class)) {
          __result.putSerializable("user", (Serializable) Serializable.class.cast(user));
        } else {
          // Reached only if UiDietOwner implements neither interface. The failure then shows up
          // when the Bundle is built, not when the action is created.
          throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_exclusionsDietOwnersFragment_to_editExclusionsFragment;
    }

    @SuppressWarnings("unchecked")
    public UiDietOwner getUser() {
      return (UiDietOwner) arguments.get("user");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionExclusionsDietOwnersFragmentToEditExclusionsFragment that = (ActionExclusionsDietOwnersFragmentToEditExclusionsFragment) object;
      if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
        return false;
      }
      // Null-safe comparison of the two owners that delegates to UiDietOwner.equals.
      if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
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
      // Starts at 1 and multiplies by 31 at each step, giving 31*(31+userHash)+actionId. Equal
      // actions under equals therefore get equal hashes.
      result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionExclusionsDietOwnersFragmentToEditExclusionsFragment(actionId=" + getActionId() + "){"
          + "user=" + getUser()
          + "}";
    }
  }
}
