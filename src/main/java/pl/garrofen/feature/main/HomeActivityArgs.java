/*
 * Holds the home screen's two optional arguments, a start destination and deep-link data, in one
 * untyped map keyed by name, and moves them between a Bundle, a SavedStateHandle and the Builder.
 * fromBundle and fromSavedStateHandle store both keys, using null for any key the source lacks,
 * while the Builder stores only the keys whose setters were called. toBundle and
 * toSavedStateHandle always write both keys, so reading back their output gives a holder with both
 * keys present. equals compares key presence as well as values, so that difference is visible.
 */
package pl.garrofen.feature.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.login.ui.model.DeepLinkData;
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination;

public class HomeActivityArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Both getters cast out of it, and whether a key is present
   * matters to equals, toBundle and toSavedStateHandle even when its value is null.
   */
  private final HashMap arguments = new HashMap();

  private HomeActivityArgs() {
  }

  /**
   * Copies the entries instead of keeping the given map, so a Builder that changes after build()
   * does not alter the built object; the values themselves are shared, not copied.
   */
  private HomeActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static HomeActivityArgs fromBundle(Bundle bundle) {
    HomeActivityArgs __result = new HomeActivityArgs();
    // The class loader is set before any get so that Parcelable values of this app's classes can
    // be read from the bundle.
    bundle.setClassLoader(HomeActivityArgs.class.getClassLoader());
    if (bundle.containsKey("activityStartNavDestination")) {
      // The check depends only on the class, so it gives the same answer on every call; if
      // HomeNavigationDestination were neither Parcelable nor Serializable, every bundle holding
      // this key would throw.
      if (Parcelable.class.isAssignableFrom(HomeNavigationDestination.class) || Serializable.class.isAssignableFrom(HomeNavigationDestination.class)) {
        HomeNavigationDestination activityStartNavDestination = (HomeNavigationDestination) bundle.get("activityStartNavDestination");
        __result.arguments.put("activityStartNavDestination", activityStartNavDestination);
      } else {
        throw new UnsupportedOperationException(HomeNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is still stored, with null, so the result always holds both keys and equals
      // treats them as present.
      __result.arguments.put("activityStartNavDestination", null);
    }
    if (bundle.containsKey("deeplinkData")) {
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        DeepLinkData deeplinkData = (DeepLinkData) bundle.get("deeplinkData");
        __result.arguments.put("deeplinkData", deeplinkData);
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("deeplinkData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static HomeActivityArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    HomeActivityArgs __result = new HomeActivityArgs();
    // Unlike fromBundle, no type check is made; the stored value is assigned straight to
    // HomeNavigationDestination, so a value of another type fails with ClassCastException here.
    if (savedStateHandle.contains("activityStartNavDestination")) {
      HomeNavigationDestination activityStartNavDestination = savedStateHandle.get("activityStartNavDestination");
      __result.arguments.put("activityStartNavDestination", activityStartNavDestination);
    } else {
      __result.arguments.put("activityStartNavDestination", null);
    }
    if (savedStateHandle.contains("deeplinkData")) {
      DeepLinkData deeplinkData = savedStateHandle.get("deeplinkData");
      __result.arguments.put("deeplinkData", deeplinkData);
    } else {
      __result.arguments.put("deeplinkData", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public HomeNavigationDestination getActivityStartNavDestination() {
    // Returns null both when the key is absent and when null was stored for it; callers cannot
    // tell these apart through the getter.
    return (HomeNavigationDestination) arguments.get("activityStartNavDestination");
  }

  @SuppressWarnings("unchecked")
  public DeepLinkData getDeeplinkData() {
    return (DeepLinkData) arguments.get("deeplinkData");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("activityStartNavDestination")) {
      HomeNavigationDestination activityStartNavDestination = (HomeNavigationDestination) arguments.get("activityStartNavDestination");
      // A null value always takes the putParcelable branch, even for a Serializable type, because
      // casting null succeeds and the bundle simply stores null under the key.
      if (Parcelable.class.isAssignableFrom(HomeNavigationDestination.class) || activityStartNavDestination == null) {
        __result.putParcelable("activityStartNavDestination", (Parcelable) Parcelable.class.cast(activityStartNavDestination));
      } else if (Serializable.class.isAssignableFrom(HomeNavigationDestination.class)) {
        __result.putSerializable("activityStartNavDestination", (Serializable) Serializable.class.cast(activityStartNavDestination));
      } else {
        throw new UnsupportedOperationException(HomeNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is written as null, so the bundle always has both keys and fromBundle reads
      // them back as present.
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

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Fills a new handle from the map with the same branching as toBundle, but every value goes
    // through set on the handle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("activityStartNavDestination")) {
      HomeNavigationDestination activityStartNavDestination = (HomeNavigationDestination) arguments.get("activityStartNavDestination");
      if (Parcelable.class.isAssignableFrom(HomeNavigationDestination.class) || activityStartNavDestination == null) {
        __result.set("activityStartNavDestination", (Parcelable) Parcelable.class.cast(activityStartNavDestination));
      } else if (Serializable.class.isAssignableFrom(HomeNavigationDestination.class)) {
        __result.set("activityStartNavDestination", (Serializable) Serializable.class.cast(activityStartNavDestination));
      } else {
        throw new UnsupportedOperationException(HomeNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("activityStartNavDestination", null);
    }
    if (arguments.containsKey("deeplinkData")) {
      DeepLinkData deeplinkData = (DeepLinkData) arguments.get("deeplinkData");
      if (Parcelable.class.isAssignableFrom(DeepLinkData.class) || deeplinkData == null) {
        __result.set("deeplinkData", (Parcelable) Parcelable.class.cast(deeplinkData));
      } else if (Serializable.class.isAssignableFrom(DeepLinkData.class)) {
        __result.set("deeplinkData", (Serializable) Serializable.class.cast(deeplinkData));
      } else {
        throw new UnsupportedOperationException(DeepLinkData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("deeplinkData", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HomeActivityArgs that = (HomeActivityArgs) object;
    // Presence is compared before value, so new Builder().build(), which holds no keys, is not
    // equal to fromBundle(new Bundle()), which holds both keys set to null, even though every
    // getter returns null for both.
    if (arguments.containsKey("activityStartNavDestination") != that.arguments.containsKey("activityStartNavDestination")) {
      return false;
    }
    // Null-safe comparison: two nulls match, and a null against a non-null does not.
    if (getActivityStartNavDestination() != null ? !getActivityStartNavDestination().equals(that.getActivityStartNavDestination()) : that.getActivityStartNavDestination() != null) {
      return false;
    }
    if (arguments.containsKey("deeplinkData") != that.arguments.containsKey("deeplinkData")) {
      return false;
    }
    if (getDeeplinkData() != null ? !getDeeplinkData().equals(that.getDeeplinkData()) : that.getDeeplinkData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, two null values give 31 * (31 * 1 + 0) + 0 = 961; with hashes h1 and h2 the
    // result is 961 + 31 * h1 + h2, wrapping on int overflow. Key presence is not hashed, so
    // objects that equals separates by presence alone share a hash.
    result = 31 * result + (getActivityStartNavDestination() != null ? getActivityStartNavDestination().hashCode() : 0);
    result = 31 * result + (getDeeplinkData() != null ? getDeeplinkData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Absent and null values both print as null.
    return "HomeActivityArgs{"
        + "activityStartNavDestination=" + getActivityStartNavDestination()
        + ", deeplinkData=" + getDeeplinkData()
        + "}";
  }

  /**
   * Mutable builder over its own map. Setters return the builder so calls can be chained, and keys
   * that were never set stay absent in the built object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Copies the original's entries, including keys holding null, so presence carries over and
     * later setters leave the original unchanged.
     */
    public Builder(HomeActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call makes a new holder from a copy of the current entries, so the builder can be
     * changed and built again without touching earlier results.
     */
    public HomeActivityArgs build() {
      HomeActivityArgs result = new HomeActivityArgs(arguments);
      return result;
    }

    public Builder setActivityStartNavDestination(HomeNavigationDestination value) {
      this.arguments.put("activityStartNavDestination", value);
      return this;
    }

    public Builder setDeeplinkData(DeepLinkData value) {
      this.arguments.put("deeplinkData", value);
      return this;
    }

    @SuppressWarnings("unchecked")
    public HomeNavigationDestination getActivityStartNavDestination() {
      return (HomeNavigationDestination) arguments.get("activityStartNavDestination");
    }

    @SuppressWarnings("unchecked")
    public DeepLinkData getDeeplinkData() {
      return (DeepLinkData) arguments.get("deeplinkData");
    }
  }
}
