/*
 * Builds the navigation directions for the two actions that leave the choose-caloric screen: one
 * to the menu preview that carries a single MenuPreviewFragmentArgs, and one to diet configuration
 * that carries no arguments. Callers use the static factory methods and hand the resulting
 * NavDirections to Navigation, which reads the action id and the argument Bundle. The menu-preview
 * action keeps its argument in a map under the key "MenuPreviewFragmentArgs", and getArguments
 * copies it into a Bundle under that same key for the destination to read.
 */
package pl.garrofen.feature.choosecaloric.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs;

public class ChooseCaloricFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only entry point.
   */
  private ChooseCaloricFragmentDirections() {
  }

  @NonNull
  public static ActionChooseCaloricFragmentToMenuPreviewFragment actionChooseCaloricFragmentToMenuPreviewFragment(
      @NonNull MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
    return new ActionChooseCaloricFragmentToMenuPreviewFragment(MenuPreviewFragmentArgs);
  }

  @NonNull
  public static NavDirections actionChooseCaloricFragmentToDietConfigurationFragment() {
    // The action id alone is enough here, because this destination takes no arguments.
    return new ActionOnlyNavDirections(R.id.action_chooseCaloricFragment_to_dietConfigurationFragment);
  }

  public static class ActionChooseCaloricFragmentToMenuPreviewFragment implements NavDirections {
    /**
     * This raw map holds at most one entry, keyed "MenuPreviewFragmentArgs", so reads from it need
     * a cast; only the constructor and the setter write to it.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseCaloricFragmentToMenuPreviewFragment(
        @NonNull MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      // @NonNull is only an annotation, so this runtime check rejects null at construction, and
      // the getter therefore never returns null.
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MenuPreviewFragmentArgs", MenuPreviewFragmentArgs);
    }

    /**
     * Replaces the stored argument and returns this, so calls can be chained onto the factory
     * result.
     */
    @NonNull
    public ActionChooseCaloricFragmentToMenuPreviewFragment setMenuPreviewFragmentArgs(
        @NonNull MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("MenuPreviewFragmentArgs", MenuPreviewFragmentArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes callers make to it do not reach the
      // stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("MenuPreviewFragmentArgs")) {
        MenuPreviewFragmentArgs MenuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("MenuPreviewFragmentArgs");
        // The local variable shares its name with the type, but MenuPreviewFragmentArgs.class
        // still names the type, so Parcelable is tried first and Serializable second.
        if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || MenuPreviewFragmentArgs == null) {
          __result.putParcelable("MenuPreviewFragmentArgs", Parcelable.class.cast(MenuPreviewFragmentArgs));
        } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
          __result.putSerializable("MenuPreviewFragmentArgs", Serializable.class.cast(MenuPreviewFragmentArgs));
        } else {
          // Reached only if the argument type is neither Parcelable nor Serializable, in which
          // case the Bundle could not hold it.
          throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_chooseCaloricFragment_to_menuPreviewFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionChooseCaloricFragmentToMenuPreviewFragment that = (ActionChooseCaloricFragmentToMenuPreviewFragment) object;
      // Two actions are equal only when both hold the key, their argument values are equal by
      // equals, and their action ids match.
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
      // Example: an argument with hash h gives (31 + h) * 31 + actionId, that is 961 + 31h +
      // actionId.
      result = 31 * result + (getMenuPreviewFragmentArgs() != null ? getMenuPreviewFragmentArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionChooseCaloricFragmentToMenuPreviewFragment(actionId=<id>){MenuPreviewFragmentArgs=<args.toString()>}.
      return "ActionChooseCaloricFragmentToMenuPreviewFragment(actionId=" + getActionId() + "){"
          + "MenuPreviewFragmentArgs=" + getMenuPreviewFragmentArgs()
          + "}";
    }
  }
}
