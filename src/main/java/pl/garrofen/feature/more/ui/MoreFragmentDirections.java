/*
 * Static factories build the navigation directions that leave this screen, each tied to a
 * generated action id in R.id. Most directions carry only an id. The information-clause direction
 * also carries a required "url" string and an "isPdf" flag in a map, which getArguments turns into
 * a Bundle. A navigation controller takes the returned object and reads getActionId and
 * getArguments.
 */
package pl.garrofen.feature.more.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.R;

public class MoreFragmentDirections {
  /**
   * The private constructor means the class is used only through its static methods.
   */
  private MoreFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMoreFragmentToContactActivity() {
    // ActionOnlyNavDirections carries an action id and no arguments, so this destination gets an
    // empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_contactActivity);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToBmrCalculatorActivity() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_bmrCalculatorActivity);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToRemindersActivity() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_remindersActivity);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToSurveysActivity() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_surveysActivity);
  }

  /**
   * The returned object can be changed, and its setUrl and setIsPdf calls chain, so arguments can
   * be adjusted before navigating.
   */
  @NonNull
  public static MoreFragmentDirections.ActionMoreFragmentToInformationClauseFragment actionMoreFragmentToInformationClauseFragment(
      @NonNull String url, boolean isPdf) {
    return new MoreFragmentDirections.ActionMoreFragmentToInformationClauseFragment(url, isPdf);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToDummyFragment2() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_dummyFragment2);
  }

  @NonNull
  public static NavDirections actionMyDietFragmentToSettingsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myDietFragment_to_settingsActivity);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToPickupPointsPreviewActivity() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_pickupPointsPreviewActivity);
  }

  /**
   * The constructor always puts both "url" and "isPdf", so the getters below never unbox or return
   * a missing value.
   */
  public static class ActionMoreFragmentToInformationClauseFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMoreFragmentToInformationClauseFragment(@NonNull String url, boolean isPdf) {
      // The @NonNull annotation is not enforced when the code runs, so this explicit check rejects
      // null before it can reach the map.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      this.arguments.put("isPdf", isPdf);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MoreFragmentDirections.ActionMoreFragmentToInformationClauseFragment setUrl(
        @NonNull String url) {
      // The setter repeats the constructor's null check, so "url" can never be replaced by null
      // after construction.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MoreFragmentDirections.ActionMoreFragmentToInformationClauseFragment setIsPdf(
        boolean isPdf) {
      this.arguments.put("isPdf", isPdf);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present from construction, so in practice the resulting Bundle always
      // holds a "url" string and an "isPdf" boolean.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("isPdf")) {
        boolean isPdf = (boolean) arguments.get("isPdf");
        __result.putBoolean("isPdf", isPdf);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Every instance of this class returns the same id. The action-id checks in equals and
      // hashCode therefore only separate it from other NavDirections types.
      return R.id.action_moreFragment_to_informationClauseFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPdf() {
      return (boolean) arguments.get("isPdf");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MoreFragmentDirections.ActionMoreFragmentToInformationClauseFragment that = (MoreFragmentDirections.ActionMoreFragmentToInformationClauseFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // This comparison is null-safe on either side, and strings are compared by content rather
      // than by reference.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("isPdf") != that.arguments.containsKey("isPdf")) {
        return false;
      }
      if (getIsPdf() != that.getIsPdf()) {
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
      // For example, with url "a" (hash 97) and isPdf true, result becomes 31 + 97 = 128, then 31
      // * 128 + 1 = 3969, then 31 * 3969 plus the action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getIsPdf() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed next to the arguments, so log lines show both where the
      // navigation goes and what it carries.
      return "ActionMoreFragmentToInformationClauseFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", isPdf=" + getIsPdf()
          + "}";
    }
  }
}
