/*
 * Carries one optional, nullable navigation argument for a screen, stored under the key
 * "myDietFragmentNotificationArgs" in a private map. Instances come from fromBundle,
 * fromSavedStateHandle or Builder.build, and toBundle or toSavedStateHandle write the value back
 * under the same key, so a round trip keeps it. Whether the key is present in the map is tracked
 * apart from its value, and that presence takes part in equals.
 */
package pl.garrofen.feature.mydiet.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MyDietFragmentV2Args implements NavArgs {
  /**
   * Raw map from argument name to value; a key mapped to null means the argument was read but
   * empty, whereas a missing key means it was never set.
   */
  private final HashMap arguments = new HashMap();

  private MyDietFragmentV2Args() {
  }

  @SuppressWarnings("unchecked")

  private MyDietFragmentV2Args(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyDietFragmentV2Args fromBundle(@NonNull Bundle bundle) {
    MyDietFragmentV2Args __result = new MyDietFragmentV2Args();
    // Sets the class loader before any read so the bundle can unmarshal the app's own Parcelable
    // or Serializable type.
    bundle.setClassLoader(MyDietFragmentV2Args.class.getClassLoader());
    if (bundle.containsKey("myDietFragmentNotificationArgs")) {
      // The check is on the declared class, not on the value, so for a given type either every
      // read passes this branch or every read throws.
      if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) ||
          Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
        MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) bundle.get("myDietFragmentNotificationArgs");
        __result.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
      } else {
        throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is stored as an explicit null, so the result always contains the key; e.g.
      // an empty bundle gives an instance that is not equal to new Builder().build(), whose map
      // lacks the key.
      __result.arguments.put("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyDietFragmentV2Args fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MyDietFragmentV2Args __result = new MyDietFragmentV2Args();
    if (savedStateHandle.contains("myDietFragmentNotificationArgs")) {
      // Unlike fromBundle, no Parcelable or Serializable check is made here; the value is cast
      // straight from the handle, and an absent key again becomes a stored null.
      MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) savedStateHandle.get("myDietFragmentNotificationArgs");
      __result.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
    } else {
      __result.arguments.put("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public MyDietFragmentNotificationArgs getMyDietFragmentNotificationArgs() {
    return (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("myDietFragmentNotificationArgs")) {
      MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
      // Parcelable is tried first; a null value also takes this branch, since a null has no type
      // to choose a writer by and putParcelable accepts null.
      if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) || myDietFragmentNotificationArgs == null) {
        __result.putParcelable("myDietFragmentNotificationArgs", (Parcelable) Parcelable.class.cast(myDietFragmentNotificationArgs));
      } else if (Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
        __result.putSerializable("myDietFragmentNotificationArgs", (Serializable) Serializable.class.cast(myDietFragmentNotificationArgs));
      } else {
        throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With the key never set, a null entry is still written, so the bundle always carries the
      // key.
      __result.putSerializable("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("myDietFragmentNotificationArgs")) {
      MyDietFragmentNotificationArgs myDietFragmentNotificationArgs = (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
      // Mirrors toBundle, choosing the Parcelable or Serializable overload of set by the same
      // rules.
      if (Parcelable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class) || myDietFragmentNotificationArgs == null) {
        __result.set("myDietFragmentNotificationArgs", (Parcelable) Parcelable.class.cast(myDietFragmentNotificationArgs));
      } else if (Serializable.class.isAssignableFrom(MyDietFragmentNotificationArgs.class)) {
        __result.set("myDietFragmentNotificationArgs", (Serializable) Serializable.class.cast(myDietFragmentNotificationArgs));
      } else {
        throw new UnsupportedOperationException(MyDietFragmentNotificationArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("myDietFragmentNotificationArgs", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MyDietFragmentV2Args that = (MyDietFragmentV2Args) object;
    // Key presence is compared before the value, so a stored null and a missing key are not equal
    // even though both getters return null.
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
    // The hash uses only the value, so a null value gives 31 whether or not the key is present,
    // which keeps it consistent with equals.
    result = 31 * result + (getMyDietFragmentNotificationArgs() != null ? getMyDietFragmentNotificationArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyDietFragmentV2Args{"
        + "myDietFragmentNotificationArgs=" + getMyDietFragmentNotificationArgs()
        + "}";
  }

  public static final class Builder {
    /**
     * Starts empty; the key is added only by the copy constructor or by
     * setMyDietFragmentNotificationArgs.
     */
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MyDietFragmentV2Args original) {
      // Copies the original's entries, so this builder can be changed without affecting the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MyDietFragmentV2Args build() {
      MyDietFragmentV2Args result = new MyDietFragmentV2Args(arguments);
      return result;
    }

    @NonNull
    public Builder setMyDietFragmentNotificationArgs(
        @Nullable MyDietFragmentNotificationArgs myDietFragmentNotificationArgs) {
      // Accepts null and stores it as a present key, which differs from never calling this setter.
      this.arguments.put("myDietFragmentNotificationArgs", myDietFragmentNotificationArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MyDietFragmentNotificationArgs getMyDietFragmentNotificationArgs() {
      return (MyDietFragmentNotificationArgs) arguments.get("myDietFragmentNotificationArgs");
    }
  }
}
