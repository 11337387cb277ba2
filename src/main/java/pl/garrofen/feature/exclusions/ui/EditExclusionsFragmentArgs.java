/*
 * Carries the required, non-null UiDietOwner argument named user for the exclusions edit screen,
 * converting between a Bundle, a SavedStateHandle and typed access. The value sits in an untyped
 * HashMap. The two from methods fail with IllegalArgumentException when the key is missing or
 * holds null, and the Builder rejects null too, so any built instance holds a non-null user.
 * toBundle and toSavedStateHandle prefer Parcelable storage over Serializable, and they throw
 * UnsupportedOperationException if UiDietOwner is neither.
 */
package pl.garrofen.feature.exclusions.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.userdata.ui.model.UiDietOwner;

public class EditExclusionsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EditExclusionsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditExclusionsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EditExclusionsFragmentArgs fromBundle(Bundle bundle) {
    EditExclusionsFragmentArgs __result = new EditExclusionsFragmentArgs();
    bundle.setClassLoader(EditExclusionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("user")) {
      UiDietOwner user;
      // Checks the class, not the value: reading through bundle.get is allowed only when
      // UiDietOwner can travel in a Bundle at all; otherwise the mismatch surfaces as
      // UnsupportedOperationException rather than as a bad cast.
      if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || Serializable.class.isAssignableFrom(UiDietOwner.class)) {
        user = (UiDietOwner) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding a null value is still rejected, because user is declared non-null.
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static EditExclusionsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    EditExclusionsFragmentArgs __result = new EditExclusionsFragmentArgs();
    if (savedStateHandle.contains("user")) {
      UiDietOwner user;
      // Unlike fromBundle, this method makes no Parcelable or Serializable check; the cast alone
      // decides, and a value of another type fails with ClassCastException.
      user = (UiDietOwner) savedStateHandle.get("user");
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiDietOwner getUser() {
    return (UiDietOwner) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("user")) {
      UiDietOwner user = (UiDietOwner) arguments.get("user");
      // Parcelable is tried first, so a type that implements both interfaces goes through
      // putParcelable. The user == null case also lands here, since Class.cast accepts null.
      if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || user == null) {
        __result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(UiDietOwner.class)) {
        __result.putSerializable("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("user")) {
      UiDietOwner user = (UiDietOwner) arguments.get("user");
      // Uses the same branch order as toBundle, so both forms store the value in the same way.
      if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || user == null) {
        __result.set("user", (Parcelable) Parcelable.class.cast(user));
      } else if (Serializable.class.isAssignableFrom(UiDietOwner.class)) {
        __result.set("user", (Serializable) Serializable.class.cast(user));
      } else {
        throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    EditExclusionsFragmentArgs that = (EditExclusionsFragmentArgs) object;
    if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
      return false;
    }
    // Compares users with equals and treats two null users as equal.
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Computes 31 * 1 plus the user's hash, using 0 for a null user; for example, a user hashing
    // to 7 gives 38.
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "EditExclusionsFragmentArgs{"
        + "user=" + getUser()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map, so the builder and the original don't share state.
     */
    public Builder(EditExclusionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(UiDietOwner user) {
      // Null is rejected at construction, so build() never yields args without a user.
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user", user);
    }

    @SuppressWarnings("unchecked")
    public EditExclusionsFragmentArgs build() {
      EditExclusionsFragmentArgs result = new EditExclusionsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setUser(UiDietOwner user) {
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user", user);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public UiDietOwner getUser() {
      return (UiDietOwner) arguments.get("user");
    }
  }
}
