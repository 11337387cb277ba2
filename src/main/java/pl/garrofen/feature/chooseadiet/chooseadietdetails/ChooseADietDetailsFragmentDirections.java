/*
 * Describes the navigation action from the diet details screen to the menu preview screen. The
 * action carries one required, non-null MenuPreviewFragmentArgs argument. The static method builds
 * an ActionChooseADietDetailsFragmentToMenuPreviewFragment, which keeps the argument in a raw map.
 * NavController.navigate with a NavDirections reads getActionId for the action and getArguments
 * for the Bundle to pass along.
 */
package pl.garrofen.feature.chooseadiet.chooseadietdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs;

public class ChooseADietDetailsFragmentDirections {
  /**
   * The private constructor leaves the static method as the only entry point, and no instances of
   * this class are created.
   */
  private ChooseADietDetailsFragmentDirections() {
  }

  /**
   * The parameter has the same name as its type. Where a bare name is used it means the value, and
   * where it is followed by .class it means the type.
   */
  public static ActionChooseADietDetailsFragmentToMenuPreviewFragment actionChooseADietDetailsFragmentToMenuPreviewFragment(
      MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
    return new ActionChooseADietDetailsFragmentToMenuPreviewFragment(MenuPreviewFragmentArgs);
  }

  public static class ActionChooseADietDetailsFragmentToMenuPreviewFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; only MenuPreviewFragmentArgs values are stored under
     * "MenuPreviewFragmentArgs".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChooseADietDetailsFragmentToMenuPreviewFragment(
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      // Null is rejected up front, so the map always holds a non-null value under the key once the
      // action exists.
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MenuPreviewFragmentArgs", MenuPreviewFragmentArgs);
    }

    @SuppressWarnings("unchecked")
    public ActionChooseADietDetailsFragmentToMenuPreviewFragment setMenuPreviewFragmentArgs(
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      // Applies the same null check, overwrites the stored value and returns this, so it can be
      // chained before navigating.
      this.arguments.put("MenuPreviewFragmentArgs", MenuPreviewFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("MenuPreviewFragmentArgs")) {
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("MenuPreviewFragmentArgs");
        // MenuPreviewFragmentArgs.class is a class literal, so it names the type even though a
        // local variable shares the name. Parcelable is tried first, then Serializable, and any
        // other type throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || MenuPreviewFragmentArgs == null) {
          __result.putParcelable("MenuPreviewFragmentArgs", (Parcelable) Parcelable.class.cast(MenuPreviewFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
          __result.putSerializable("MenuPreviewFragmentArgs", (Serializable) Serializable.class.cast(MenuPreviewFragmentArgs));
        } else {
          throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; it also takes part in equals and hashCode.
      return R.id.action_chooseADietDetailsFragment_to_menuPreviewFragment;
    }

    @SuppressWarnings("unchecked")
    public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
      return (MenuPreviewFragmentArgs) arguments.get("MenuPreviewFragmentArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseADietDetailsFragmentToMenuPreviewFragment that = (ActionChooseADietDetailsFragmentToMenuPreviewFragment) object;
      // Two actions are equal only when key presence, the argument value and the action id all
      // match.
      if (arguments.containsKey("MenuPreviewFragmentArgs") != that.arguments.containsKey("MenuPreviewFragmentArgs")) {
        return false;
      }
      if (getMenuPreviewFragmentArgs() != null ? !getMenuPreviewFragmentArgs().equals(that.getMenuPreviewFragmentArgs()) : that.getMenuPreviewFragmentArgs() != null) {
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
      result = 31 * result + (getMenuPreviewFragmentArgs() != null ? getMenuPreviewFragmentArgs().hashCode() : 0);
      // With a null argument the result is 31 * (31 * 1 + 0) + actionId, which is 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseADietDetailsFragmentToMenuPreviewFragment(actionId=" + getActionId() + "){"
          + "MenuPreviewFragmentArgs=" + getMenuPreviewFragmentArgs()
          + "}";
    }
  }
}
