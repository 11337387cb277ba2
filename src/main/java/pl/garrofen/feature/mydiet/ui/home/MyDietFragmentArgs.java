/*
 * Holds the single optional MyDietFragmentNotificationArgs argument in a map keyed by its name,
 * and converts it to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle
 * always store the key, using null when it is missing. An instance built through a blank Builder
 * has no key at all. toBundle, toSavedStateHandle and equals all check whether the key is present,
 * so the two ways of ending up with a null value are not interchangeable for equality. The Builder
 * copies maps in both directions, so a built object is not changed by later builder calls.
 */
package pl.garrofen.feature.mydiet.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MyDietFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. An entry whose value is null still counts as present for
   * toBundle and equals.
   */
  private final HashMap arguments = new HashMap();

  private MyDietFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map, so a builder reused after build does
   * not alter the result.
   */
  private MyDietFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MyDietFragmentArgs fromBundle(Bundle bundle) {
    MyDietFragmentArgs __result = new MyDietFragmentArgs();
    // The class loader is set before any read so the Bundle can recreate app-defined Parcelable or
    // Serializable values.
    bundle.setClassLoader(MyDietFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("myDietFragmentNotificationArgs")) {
      // Tests the declared class, not the value, so the outcome is the same on every call. The
      // exception is reached only if the type is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) || Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
        MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) bundle.get("myDietFragmentNotificationArgs");
        __result.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
      } else {
        throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is stored as an explicit null entry, which makes containsKey true for later
      // toBundle and equals calls.
      __result.arguments.put("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static MyDietFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    MyDietFragmentArgs __result = new MyDietFragmentArgs();
    // Unlike fromBundle, this reads the value with a plain cast, with no Parcelable or
    // Serializable check and no class loader set-up.
    if (savedStateHandle.contains("myDietFragmentNotificationArgs")) {
      MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) savedStateHandle.get("myDietFragmentNotificationArgs");
      __result.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
    } else {
      __result.arguments.put("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public MyDietFragmentNotificationArgs getMyDietFragmentNotificationArgs() {
    return (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("myDietFragmentNotificationArgs")) {
      MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
      // A null value takes the Parcelable branch whatever the type, because casting null always
      // succeeds, and putParcelable then stores null under the key.
      if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) || myDietFragmentNotificationArgs == null) {
        __result.putParcelable("myDietFragmentNotificationArgs", (Parcelable) Parcelable.class.cast(myDietFragmentNotificationArgs));
      } else if (Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
        __result.putSerializable("myDietFragmentNotificationArgs", (Serializable) Serializable.class.cast(myDietFragmentNotificationArgs));
      } else {
        throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for objects built from a blank Builder without calling the setter. The key is
      // still written, with null.
      __result.putSerializable("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("myDietFragmentNotificationArgs")) {
      MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
      if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) || myDietFragmentNotificationArgs == null) {
        __result.set("myDietFragmentNotificationArgs", (Parcelable) Parcelable.class.cast(myDietFragmentNotificationArgs));
      } else if (Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
        __result.set("myDietFragmentNotificationArgs", (Serializable) Serializable.class.cast(myDietFragmentNotificationArgs));
      } else {
        throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Follows the same null-on-missing rule as toBundle, so a handle produced here always
      // contains the key unless an exception is thrown.
      __result.set("myDietFragmentNotificationArgs", null);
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
    MyDietFragmentArgs that = (MyDietFragmentArgs) object;
    // Presence is compared first. An object from fromBundle with no key in the bundle holds a null
    // entry, and one from a blank Builder holds no entry. These two are unequal, even though both
    // getters return null and both hash to the same value.
    if (arguments.containsKey("myDietFragmentNotificationArgs") != that.arguments.containsKey("myDietFragmentNotificationArgs")) {
      return false;
    }
    if (getMyDietFragmentNotificationArgs() != null ? !getMyDietFragmentNotificationArgs().equals(that.getMyDietFragmentNotificationArgs()) : that.getMyDietFragmentNotificationArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value feeds the hash. A null value gives 31 * 1 + 0 = 31, whether or not the key is
    // present.
    result = 31 * result + (getMyDietFragmentNotificationArgs() != null ? getMyDietFragmentNotificationArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyDietFragmentArgs{"
        + "myDietFragmentNotificationArgs=" + getMyDietFragmentNotificationArgs()
        + "}";
  }

  /**
   * Mutable staging map for building a MyDietFragmentArgs. The setter returns the builder so calls
   * can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(MyDietFragmentArgs original) {
      // Shallow copy. The map is new, but the stored MyDietFragmentNotificationArgs object is
      // shared with original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public MyDietFragmentArgs build() {
      MyDietFragmentArgs result = new MyDietFragmentArgs(arguments);
      return result;
    }

    public Builder setMyDietFragmentNotificationArgs(
        MyDietFragmentNotificationArgs myDietFragmentNotificationArgs) {
      // Accepts null and still records the key as present, which differs from never calling the
      // setter.
      this.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public MyDietFragmentNotificationArgs getMyDietFragmentNotificationArgs() {
      return (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
    }
  }
}
