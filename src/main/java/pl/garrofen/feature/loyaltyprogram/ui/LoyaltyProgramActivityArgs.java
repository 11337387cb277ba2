/*
 * Holds the navigation arguments for the loyalty program screen, a single startDestination value
 * kept in a private map. It converts that value to and from a Bundle or a SavedStateHandle.
 * fromBundle and fromSavedStateHandle reject an explicit null and fall back to LOYALTY_PROGRAM
 * when the key is absent, so instances they create always hold a value. Builder fills or copies
 * the same kind of map and hands it to the private map constructor. toBundle and
 * toSavedStateHandle write the value back under the same key. equals, hashCode and toString depend
 * only on startDestination.
 */
package pl.garrofen.feature.loyaltyprogram.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.loyaltyprogram.ui.model.LoyaltyProgramActivityStartDestination;

public class LoyaltyProgramActivityArgs implements NavArgs {
  /**
   * A raw map keyed by the argument name, so every read must cast the stored value back to
   * LoyaltyProgramActivityStartDestination.
   */
  private final HashMap arguments = new HashMap();

  private LoyaltyProgramActivityArgs() {
  }

  private LoyaltyProgramActivityArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoyaltyProgramActivityArgs fromBundle(@NonNull Bundle bundle) {
    LoyaltyProgramActivityArgs __result = new LoyaltyProgramActivityArgs();
    // Sets the class loader so that bundle.get can unpack values of this app's classes.
    bundle.setClassLoader(LoyaltyProgramActivityArgs.class.getClassLoader());
    if (bundle.containsKey("startDestination")) {
      if (Parcelable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class) || Serializable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class)) {
        LoyaltyProgramActivityStartDestination startDestination = (LoyaltyProgramActivityStartDestination) bundle.get("startDestination");
        if (startDestination == null) {
          throw new IllegalArgumentException("Argument \"startDestination\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("startDestination", startDestination);
      } else {
        throw new UnsupportedOperationException(LoyaltyProgramActivityStartDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key gives the default, but a key that is present with a null value throws. A
      // missing argument and a null argument are therefore handled differently.
      __result.arguments.put("startDestination", LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM);
    }
    return __result;
  }

  @NonNull
  public static LoyaltyProgramActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LoyaltyProgramActivityArgs __result = new LoyaltyProgramActivityArgs();
    if (savedStateHandle.contains("startDestination")) {
      // There is no Parcelable or Serializable check here. A value of another type stored under
      // this key fails at the cast with a ClassCastException.
      LoyaltyProgramActivityStartDestination startDestination = (LoyaltyProgramActivityStartDestination) savedStateHandle.get("startDestination");
      if (startDestination == null) {
        throw new IllegalArgumentException("Argument \"startDestination\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("startDestination", startDestination);
    } else {
      __result.arguments.put("startDestination", LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM);
    }
    return __result;
  }

  @NonNull
  public LoyaltyProgramActivityStartDestination getStartDestination() {
    // For an instance built through Builder without calling setStartDestination, the map is empty
    // and this returns null.
    return (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("startDestination")) {
      LoyaltyProgramActivityStartDestination startDestination = (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
      // A null value takes the putParcelable path, and Parcelable.class.cast(null) returns null,
      // so a null is written without an exception whatever the type is.
      if (Parcelable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class) || startDestination == null) {
        __result.putParcelable("startDestination", Parcelable.class.cast(startDestination));
      } else if (Serializable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class)) {
        __result.putSerializable("startDestination", Serializable.class.cast(startDestination));
      } else {
        throw new UnsupportedOperationException(LoyaltyProgramActivityStartDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // putSerializable only accepts a Serializable, so the type must be Serializable for this to
      // compile. A reader calling fromBundle then sees LOYALTY_PROGRAM instead of a missing key.
      __result.putSerializable("startDestination", LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("startDestination")) {
      LoyaltyProgramActivityStartDestination startDestination = (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
      if (Parcelable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class) || startDestination == null) {
        __result.set("startDestination", Parcelable.class.cast(startDestination));
      } else if (Serializable.class.isAssignableFrom(LoyaltyProgramActivityStartDestination.class)) {
        __result.set("startDestination", Serializable.class.cast(startDestination));
      } else {
        throw new UnsupportedOperationException(LoyaltyProgramActivityStartDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Uses the same default as toBundle. A Builder instance without a start destination
      // therefore saves the state as LOYALTY_PROGRAM.
      __result.set("startDestination", LoyaltyProgramActivityStartDestination.LOYALTY_PROGRAM);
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
    LoyaltyProgramActivityArgs that = (LoyaltyProgramActivityArgs) object;
    // Key presence is compared before the values. An instance with no entry and one holding
    // LOYALTY_PROGRAM are unequal, even though toBundle writes the same Bundle for both.
    if (arguments.containsKey("startDestination") != that.arguments.containsKey("startDestination")) {
      return false;
    }
    if (getStartDestination() != null ? !getStartDestination().equals(that.getStartDestination()) : that.getStartDestination() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value feeds the hash, so an instance with no entry hashes to 31 * 1 + 0 = 31. Equal
    // instances hold the same value and so always hash the same.
    result = 31 * result + (getStartDestination() != null ? getStartDestination().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoyaltyProgramActivityArgs{"
        + "startDestination=" + getStartDestination()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(LoyaltyProgramActivityArgs original) {
      // Copies the original's entries, so changing this builder never alters the original
      // arguments.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LoyaltyProgramActivityArgs build() {
      // build does not fill in the default. A start destination that was never set stays absent
      // until toBundle or toSavedStateHandle writes LOYALTY_PROGRAM.
      LoyaltyProgramActivityArgs result = new LoyaltyProgramActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStartDestination(@NonNull LoyaltyProgramActivityStartDestination startDestination) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check is what keeps a
      // null out of the map.
      if (startDestination == null) {
        throw new IllegalArgumentException("Argument \"startDestination\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("startDestination", startDestination);
      return this;
    }

    @NonNull
    public LoyaltyProgramActivityStartDestination getStartDestination() {
      return (LoyaltyProgramActivityStartDestination) arguments.get("startDestination");
    }
  }
}
