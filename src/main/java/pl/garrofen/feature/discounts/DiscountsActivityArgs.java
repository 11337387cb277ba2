/*
 * Carries the single required long argument newsId for the discounts screen, converting it between
 * navigation, Bundle and SavedStateHandle forms. The value lives in an untyped HashMap keyed by
 * the argument name. fromBundle and fromSavedStateHandle fill the map and throw
 * IllegalArgumentException when newsId is absent, while toBundle and toSavedStateHandle copy it
 * back out. The Builder keeps its own map and build() copies it into a new instance, so later
 * setter calls don't change args that are already built.
 */
package pl.garrofen.feature.discounts;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DiscountsActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DiscountsActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private DiscountsActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DiscountsActivityArgs fromBundle(Bundle bundle) {
    DiscountsActivityArgs __result = new DiscountsActivityArgs();
    // Sets the class loader before reading so the Bundle can unmarshal values using this app's
    // classes.
    bundle.setClassLoader(DiscountsActivityArgs.class.getClassLoader());
    if (bundle.containsKey("newsId")) {
      long newsId;
      // getLong is reached only after containsKey succeeds, so a missing key fails loudly instead
      // of silently reading 0.
      newsId = bundle.getLong("newsId");
      __result.arguments.put("newsId", newsId);
    } else {
      throw new IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static DiscountsActivityArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    DiscountsActivityArgs __result = new DiscountsActivityArgs();
    if (savedStateHandle.contains("newsId")) {
      long newsId;
      newsId = savedStateHandle.get("newsId");
      __result.arguments.put("newsId", newsId);
    } else {
      throw new IllegalArgumentException("Required argument \"newsId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getNewsId() {
    // Relies on newsId being present; every public way of building an instance puts it in the map,
    // either directly or by copying another instance's map.
    return (long) arguments.get("newsId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("newsId")) {
      long newsId = (long) arguments.get("newsId");
      __result.putLong("newsId", newsId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("newsId")) {
      long newsId = (long) arguments.get("newsId");
      __result.set("newsId", newsId);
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
    DiscountsActivityArgs that = (DiscountsActivityArgs) object;
    if (arguments.containsKey("newsId") != that.arguments.containsKey("newsId")) {
      return false;
    }
    if (getNewsId() != that.getNewsId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR-ing its high and low halves, as Long.hashCode does.
    // For example, newsId 5 gives 31 + 5 = 36, and newsId 4294967297 (2^32 + 1) gives 31 + 0 = 31.
    result = 31 * result + (int)(getNewsId() ^ (getNewsId() >>> 32));
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "DiscountsActivityArgs{"
        + "newsId=" + getNewsId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so edits on this builder leave the original untouched.
     */
    public Builder(DiscountsActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long newsId) {
      this.arguments.put("newsId", newsId);
    }

    @SuppressWarnings("unchecked")
    public DiscountsActivityArgs build() {
      DiscountsActivityArgs result = new DiscountsActivityArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setNewsId(long newsId) {
      this.arguments.put("newsId", newsId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public long getNewsId() {
      return (long) arguments.get("newsId");
    }
  }
}
