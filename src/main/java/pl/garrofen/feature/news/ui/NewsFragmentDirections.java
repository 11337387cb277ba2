/*
 * Describes the navigation from the news screen to the news details screen. The static method
 * builds an action object that stores a required NewsDetailsArgs in a map. The navigation library
 * then reads the action's id and argument bundle. The argument is checked for null both at
 * creation and in the setter, so a built action always carries one. getArguments turns the stored
 * value into a Bundle entry under the key newsDetailsArgs, using Parcelable or Serializable
 * storage.
 */
package pl.garrofen.feature.news.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsArgs;

public class NewsFragmentDirections {
  private NewsFragmentDirections() {
  }

  public static ActionNewsFragmentToNewsDetailsFragment actionNewsFragmentToNewsDetailsFragment(
      NewsDetailsArgs newsDetailsArgs) {
    return new ActionNewsFragmentToNewsDetailsFragment(newsDetailsArgs);
  }

  public static class ActionNewsFragmentToNewsDetailsFragment implements NavDirections {
    /**
     * Keyed by argument name. The map is raw, so values are stored as Object and cast back when
     * read.
     */
    private final HashMap arguments = new HashMap();

    private ActionNewsFragmentToNewsDetailsFragment(NewsDetailsArgs newsDetailsArgs) {
      if (newsDetailsArgs == null) {
        throw new IllegalArgumentException("Argument \"newsDetailsArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsDetailsArgs", newsDetailsArgs);
    }

    /**
     * Replaces the value under the same key and returns this so calls can be chained.
     */
    public ActionNewsFragmentToNewsDetailsFragment setNewsDetailsArgs(
        NewsDetailsArgs newsDetailsArgs) {
      if (newsDetailsArgs == null) {
        throw new IllegalArgumentException("Argument \"newsDetailsArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsDetailsArgs", newsDetailsArgs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsDetailsArgs")) {
        NewsDetailsArgs newsDetailsArgs = (NewsDetailsArgs) arguments.get("newsDetailsArgs");
        // The Parcelable test checks the declared class, not the value, so the same branch is
        // taken for every instance. A null value would also take this branch.
        if (Parcelable.class.isAssignableFrom(NewsDetailsArgs.class) || newsDetailsArgs == null) {
          __result.putParcelable("newsDetailsArgs", Parcelable.class.cast(newsDetailsArgs));
        } else if (Serializable.class.isAssignableFrom(NewsDetailsArgs.class)) {
          __result.putSerializable("newsDetailsArgs", Serializable.class.cast(newsDetailsArgs));
        } else {
          // Reached only if NewsDetailsArgs is neither Parcelable nor Serializable, and only when
          // the bundle is requested, not when the action is built.
          throw new UnsupportedOperationException(NewsDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_newsFragment_to_newsDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public NewsDetailsArgs getNewsDetailsArgs() {
      return (NewsDetailsArgs) arguments.get("newsDetailsArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNewsFragmentToNewsDetailsFragment that = (ActionNewsFragmentToNewsDetailsFragment)object;
      // Compares key presence first, then the argument values with equals, then the action ids.
      if (arguments.containsKey("newsDetailsArgs") != that.arguments.containsKey("newsDetailsArgs")) {
        return false;
      }
      if (getNewsDetailsArgs() != null ? !getNewsDetailsArgs().equals(that.getNewsDetailsArgs()) : that.getNewsDetailsArgs() != null) {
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
      // Combines hashes with the multiplier 31, and a null argument counts as 0. For an argument
      // hash h and action id a, the result is 31 * (31 + h) + a, which is 961 + 31h + a. Equal
      // actions therefore give equal hashes.
      result = 31 * result + (getNewsDetailsArgs() != null ? getNewsDetailsArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNewsFragmentToNewsDetailsFragment(actionId=" + getActionId() + "){"
          + "newsDetailsArgs=" + getNewsDetailsArgs()
          + "}";
    }
  }
}
