/*
 * Builds the navigation requests that leave the consents screen: each static method returns a
 * NavDirections object that pairs a fixed action id with its arguments. Arguments live in a
 * per-object HashMap, filled by the constructor and by chainable setters. getArguments copies them
 * into a new Bundle on every call. Required string arguments are checked for null whenever they
 * are set, while the home-activity arguments are optional and default to null in the Bundle.
 * equals, hashCode and toString read the same map, so two objects with equal arguments and the
 * same action id compare equal.
 */
package pl.garrofen.feature.consents.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination;

public class ConsentsFragmentDirections {
  private ConsentsFragmentDirections() {
  }

  /**
   * Starts with no arguments. Both optional arguments can be added with the setters before the
   * object is handed to navigation.
   */
  public static ActionConsentsFragmentToHomeActivity actionConsentsFragmentToHomeActivity() {
    return new ActionConsentsFragmentToHomeActivity();
  }

  /**
   * Throws IllegalArgumentException when url is null. isPdf is boxed and stored alongside it.
   */
  public static ActionConsentsFragmentToInformationClauseFragment actionConsentsFragmentToInformationClauseFragment(
      String url, boolean isPdf) {
    return new ActionConsentsFragmentToInformationClauseFragment(url, isPdf);
  }

  /**
   * Both strings are required, and a null title or htmlContent throws IllegalArgumentException.
   */
  public static ActionConsentsFragmentToWebContentFragment actionConsentsFragmentToWebContentFragment(
      String title, String htmlContent) {
    return new ActionConsentsFragmentToWebContentFragment(title, htmlContent);
  }

  public static class ActionConsentsFragmentToHomeActivity implements NavDirections {
    /**
     * Raw map keyed by argument name. An absent key means the setter was never called, which is
     * distinct from a key that was set to null.
     */
    private final HashMap arguments = new HashMap();

    private ActionConsentsFragmentToHomeActivity() {
    }

    /**
     * Setters change this object in place and return it for chaining. A value set after the object
     * is stored in a hash-based collection changes its hashCode, so it should not be changed while
     * it is stored there.
     */
    public ActionConsentsFragmentToHomeActivity setActivityStartNavDestination(
        HomeNavigationDestination activityStartNavDestination) {
      this.arguments.put("activityStartNavDestination", activityStartNavDestination);
      return this;
    }

    /**
     * Accepts null. A stored null ends up in the Bundle the same way as a missing value, but
     * equals still tells the two cases apart.
     */
    public ActionConsentsFragmentToHomeActivity setDeeplinkData(
        DeepLinkData deeplinkData) {
      this.arguments.put("deeplinkData", deeplinkData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so adding or removing Bundle entries does not touch
      // this object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("activityStartNavDestination")) {
        HomeNavigationDestination activityStartNavDestination = (HomeNavigationDestination) arguments.get("activityStartNavDestination");
        // The class check picks the Bundle method. A null value passes the first test and goes
        // through putParcelable, where casting null succeeds whatever the declared type is.
        if (Parcelable.class.isAssignableFrom(HomeNavigationDestination.class) || activityStartNavDestination == null) {
          __result.putParcelable("activityStartNavDestination", (Parcelable) Parcelable.class.cast(activityStartNavDestination));
        } else if (Serializable.class.isAssignableFrom(HomeNavigationDestination.class)) {
          __result.putSerializable("activityStartNavDestination", (Serializable) Serializable.class.cast(activityStartNavDestination));
        } else {
          // Reached only when the value is non-null and its declared type is neither Parcelable
          // nor Serializable.
          throw new UnsupportedOperationException(HomeNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When the setter was never called, the key is still written with a null value, so the
        // receiving side always finds both keys.
        __result.putSerializable("activityStartNavDestination", null);
      }
      if (arguments.containsKey("deeplinkData")) {
        DeepLinkData deeplinkData = (DeepLinkData) arguments.get("deeplinkData");
        if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deeplinkData == null) {
          __result.putParcelable("deeplinkData", (Parcelable) Parcelable.class.cast(deeplinkData));
        } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
          __result.putSerializable("deeplinkData", (Serializable) Serializable.class.cast(deeplinkData));
        } else {
          throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("deeplinkData", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for each direction class, and part of equals and hashCode.
      return R.id.action_consentsFragment_to_homeActivity;
    }

    @SuppressWarnings("unchecked")
    public HomeNavigationDestination getActivityStartNavDestination() {
      return (HomeNavigationDestination) arguments.get("activityStartNavDestination");
    }

    @SuppressWarnings("unchecked")
    public DeepLinkData getDeeplinkData() {
      return (DeepLinkData) arguments.get("deeplinkData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConsentsFragmentToHomeActivity that = (ActionConsentsFragmentToHomeActivity) object;
      // Key presence is compared before the values. An object whose argument was set to null
      // therefore differs from one where it was never set, even though both produce the same
      // Bundle and the same hashCode.
      if (arguments.containsKey("activityStartNavDestination") != that.arguments.containsKey("activityStartNavDestination")) {
        return false;
      }
      if (getActivityStartNavDestination() != null ? !getActivityStartNavDestination().equals(that.getActivityStartNavDestination()) : that.getActivityStartNavDestination() != null) {
        return false;
      }
      if (arguments.containsKey("deeplinkData") != that.arguments.containsKey("deeplinkData")) {
        return false;
      }
      if (getDeeplinkData() != null ? !getDeeplinkData().equals(that.getDeeplinkData()) : that.getDeeplinkData() != null) {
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
      // Each step multiplies by 31 and adds one field's hash, using 0 for null. With both
      // arguments null the result is 31*(31*(31*1+0)+0)+actionId, which is 29791 plus the action
      // id; int overflow simply wraps.
      result = 31 * result + (getActivityStartNavDestination() != null ? getActivityStartNavDestination().hashCode() : 0);
      result = 31 * result + (getDeeplinkData() != null ? getDeeplinkData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConsentsFragmentToHomeActivity(actionId=" + getActionId() + "){"
          + "activityStartNavDestination=" + getActivityStartNavDestination()
          + ", deeplinkData=" + getDeeplinkData()
          + "}";
    }
  }

  public static class ActionConsentsFragmentToInformationClauseFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are set here and no method removes them. As a result getArguments always writes
     * both keys, and getIsPdf always finds a stored Boolean to unbox.
     */
    private ActionConsentsFragmentToInformationClauseFragment(String url, boolean isPdf) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      this.arguments.put("isPdf", isPdf);
    }

    /**
     * Keeps the constructor's non-null rule, so getUrl never returns null.
     */
    public ActionConsentsFragmentToInformationClauseFragment setUrl(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    public ActionConsentsFragmentToInformationClauseFragment setIsPdf(boolean isPdf) {
      this.arguments.put("isPdf", isPdf);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("isPdf")) {
        // The stored value was boxed from a primitive, so unboxing here never meets null.
        boolean isPdf = (boolean) arguments.get("isPdf");
        __result.putBoolean("isPdf", isPdf);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_consentsFragment_to_informationClauseFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionConsentsFragmentToInformationClauseFragment that = (ActionConsentsFragmentToInformationClauseFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("isPdf") != that.arguments.containsKey("isPdf")) {
        return false;
      }
      // isPdf is compared as a primitive, so this check needs no null branch.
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
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      // Booleans count as 1 or 0. For url "a" and isPdf true, the steps give 31+97=128, then
      // 31*128+1=3969, then 123039 plus the action id.
      result = 31 * result + (getIsPdf() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConsentsFragmentToInformationClauseFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", isPdf=" + getIsPdf()
          + "}";
    }
  }

  public static class ActionConsentsFragmentToWebContentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Title is checked before it is stored, then htmlContent, so the first null argument decides
     * which message is thrown.
     */
    private ActionConsentsFragmentToWebContentFragment(String title,
        String htmlContent) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (htmlContent == null) {
        throw new IllegalArgumentException("Argument \"htmlContent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("htmlContent", htmlContent);
    }

    /**
     * Keeps the constructor's non-null rule, so getTitle and getHtmlContent never return null for
     * the life of the object.
     */
    public ActionConsentsFragmentToWebContentFragment setTitle(String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    public ActionConsentsFragmentToWebContentFragment setHtmlContent(
        String htmlContent) {
      if (htmlContent == null) {
        throw new IllegalArgumentException("Argument \"htmlContent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("htmlContent", htmlContent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Both keys are always present, since the constructor sets them and no method removes them.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("htmlContent")) {
        String htmlContent = (String) arguments.get("htmlContent");
        __result.putString("htmlContent", htmlContent);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_consentsFragment_to_webContentFragment;
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getHtmlContent() {
      return (String) arguments.get("htmlContent");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConsentsFragmentToWebContentFragment that = (ActionConsentsFragmentToWebContentFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("htmlContent") != that.arguments.containsKey("htmlContent")) {
        return false;
      }
      if (getHtmlContent() != null ? !getHtmlContent().equals(that.getHtmlContent()) : that.getHtmlContent() != null) {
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
      // Same 31-based mix as the other directions: the title hash, then the htmlContent hash, then
      // the action id.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getHtmlContent() != null ? getHtmlContent().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The whole htmlContent string is included, so the output grows with the length of the
      // content.
      return "ActionConsentsFragmentToWebContentFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", htmlContent=" + getHtmlContent()
          + "}";
    }
  }
}
