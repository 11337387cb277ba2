/*
 * Carries one required navigation argument, a NewsDetailsArgs value, stored in a private map under
 * the key "newsDetailsArgs". Values enter through fromBundle, fromSavedStateHandle or the Builder.
 * The two factory methods, the Builder's value constructor and its setter all throw
 * IllegalArgumentException on a missing or null value. toBundle and toSavedStateHandle write the
 * value back out under the same key string, which readers use to look it up by name. equals,
 * hashCode and toString look only at that one entry.
 */
package pl.garrofen.feature.newsdetails.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsArgs;

public class NewsDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key ever put into it is "newsDetailsArgs".
   */
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  private NewsDetailsFragmentArgs() {
  }

  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private NewsDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than sharing the map, so later setNewsDetailsArgs calls on the
    // Builder that built this object do not change it.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NewsDetailsFragmentArgs fromBundle(Bundle bundle) {
    NewsDetailsFragmentArgs __result = new NewsDetailsFragmentArgs();
    // Sets the class loader before reading so the bundle can unpack the app's own NewsDetailsArgs
    // class.
    bundle.setClassLoader(NewsDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("newsDetailsArgs")) {
      // The check is on the declared class, not the stored object, so it gives the same answer on
      // every call. If NewsDetailsArgs were neither Parcelable nor Serializable, reading would
      // fail with UnsupportedOperationException even with the key present.
      if (Parcelable.class.isAssignableFrom(NewsDetailsArgs.class) || Serializable.class.isAssignableFrom(NewsDetailsArgs.class)) {
        NewsDetailsArgs newsDetailsArgs = (NewsDetailsArgs) bundle.get("newsDetailsArgs");
        if (newsDetailsArgs == null) {
          throw new IllegalArgumentException("Argument \"newsDetailsArgs\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("newsDetailsArgs", newsDetailsArgs);
      } else {
        throw new UnsupportedOperationException(NewsDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A bundle without the key is an error because the argument has no default to fall back on.
      throw new IllegalArgumentException("Required argument \"newsDetailsArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static NewsDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    NewsDetailsFragmentArgs __result = new NewsDetailsFragmentArgs();
    // Unlike fromBundle, this sets no class loader and does no type check; the value is read from
    // the handle as stored.
    if (savedStateHandle.contains("newsDetailsArgs")) {
      NewsDetailsArgs newsDetailsArgs = savedStateHandle.get("newsDetailsArgs");
      if (newsDetailsArgs == null) {
        throw new IllegalArgumentException("Argument \"newsDetailsArgs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newsDetailsArgs", newsDetailsArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"newsDetailsArgs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public NewsDetailsArgs getNewsDetailsArgs() {
    // Returns null only if the map lacks the key, which the factory methods and the Builder do not
    // allow.
    return (NewsDetailsArgs) arguments.get("newsDetailsArgs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("newsDetailsArgs")) {
      NewsDetailsArgs newsDetailsArgs = (NewsDetailsArgs) arguments.get("newsDetailsArgs");
      // Parcelable is tried first. A null value also takes this branch, so it is stored as a null
      // Parcelable and never reaches the Serializable check.
      if (Parcelable.class.isAssignableFrom(NewsDetailsArgs.class) || newsDetailsArgs == null) {
        __result.putParcelable("newsDetailsArgs", (Parcelable) Parcelable.class.cast(newsDetailsArgs));
      } else if (Serializable.class.isAssignableFrom(NewsDetailsArgs.class)) {
        __result.putSerializable("newsDetailsArgs", (Serializable) Serializable.class.cast(newsDetailsArgs));
      } else {
        throw new UnsupportedOperationException(NewsDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("newsDetailsArgs")) {
      NewsDetailsArgs newsDetailsArgs = (NewsDetailsArgs) arguments.get("newsDetailsArgs");
      // Uses the same branch order as toBundle, so a value written here reads back through
      // fromSavedStateHandle under the same key.
      if (Parcelable.class.isAssignableFrom(NewsDetailsArgs.class) || newsDetailsArgs == null) {
        __result.set("newsDetailsArgs", (Parcelable) Parcelable.class.cast(newsDetailsArgs));
      } else if (Serializable.class.isAssignableFrom(NewsDetailsArgs.class)) {
        __result.set("newsDetailsArgs", (Serializable) Serializable.class.cast(newsDetailsArgs));
      } else {
        throw new UnsupportedOperationException(NewsDetailsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    NewsDetailsFragmentArgs that = (NewsDetailsFragmentArgs) object;
    // Presence is compared first, so an object holding the key and one lacking it are unequal even
    // when both lookups return null.
    if (arguments.containsKey("newsDetailsArgs") != that.arguments.containsKey("newsDetailsArgs")) {
      return false;
    }
    // Null-safe comparison: two nulls are equal; otherwise NewsDetailsArgs.equals decides.
    if (getNewsDetailsArgs() != null ? !getNewsDetailsArgs().equals(that.getNewsDetailsArgs()) : that.getNewsDetailsArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one entry the result is 31 plus the value's hash, or 31 when it is null. Objects that
    // equals calls equal therefore share a hash.
    result = 31 * result + (getNewsDetailsArgs() != null ? getNewsDetailsArgs().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewsDetailsFragmentArgs{"
        + "newsDetailsArgs=" + getNewsDetailsArgs()
        + "}";
  }

  /**
   * Mutable builder for the arguments. build() copies its map, so one builder can produce several
   * independent instances.
   */
  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    /**
     * Starts from existing arguments so the value can be replaced with setNewsDetailsArgs without
     * changing the original object.
     */
    public Builder(NewsDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The required value is taken up front, so a builder made this way always holds it.
     */
    public Builder(NewsDetailsArgs newsDetailsArgs) {
      if (newsDetailsArgs == null) {
        throw new IllegalArgumentException("Argument \"newsDetailsArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsDetailsArgs", newsDetailsArgs);
    }

    public NewsDetailsFragmentArgs build() {
      NewsDetailsFragmentArgs result = new NewsDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces any earlier value under the same key and returns this for chaining.
     */
    public Builder setNewsDetailsArgs(NewsDetailsArgs newsDetailsArgs) {
      if (newsDetailsArgs == null) {
        throw new IllegalArgumentException("Argument \"newsDetailsArgs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsDetailsArgs", newsDetailsArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public NewsDetailsArgs getNewsDetailsArgs() {
      return (NewsDetailsArgs) arguments.get("newsDetailsArgs");
    }
  }
}
