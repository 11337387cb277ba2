/*
 * Carries one required navigation argument, selectedUser of type UiDietOwner, stored under that
 * key in a raw HashMap. Instances can be read from a Bundle or a SavedStateHandle and written back
 * to either. Reads throw IllegalArgumentException when the key is absent, while writes just skip
 * an absent key. Builder keeps its own map, and build copies it into a new instance, so later
 * Builder changes don't reach built args. equals, hashCode and toString all go through
 * getSelectedUser, with equals also comparing key presence.
 */
package pl.garrofen.feature.selectdietowner.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.userdata.ui.model.UiDietOwner;

public class SelectDietOwnerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SelectDietOwnerFragmentArgs() {
  }

  private SelectDietOwnerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SelectDietOwnerFragmentArgs fromBundle(Bundle bundle) {
    SelectDietOwnerFragmentArgs __result = new SelectDietOwnerFragmentArgs();
    // The class loader is set before reading so that the stored UiDietOwner can be unmarshalled
    // with this app's classes.
    bundle.setClassLoader(SelectDietOwnerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedUser")) {
      // This tests the declared type, not the value. If UiDietOwner implemented neither interface,
      // the read would throw UnsupportedOperationException even though the key exists.
      if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || Serializable.class.isAssignableFrom(UiDietOwner.class)) {
        // A key mapped to null is stored as null. A value of another type fails this cast with
        // ClassCastException.
        UiDietOwner selectedUser = (UiDietOwner) bundle.get("selectedUser");
        __result.arguments.put("selectedUser", selectedUser);
      } else {
        throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"selectedUser\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SelectDietOwnerFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    SelectDietOwnerFragmentArgs __result = new SelectDietOwnerFragmentArgs();
    // No class loader or interface check is needed here, since the handle already holds objects;
    // only the cast can fail.
    if (savedStateHandle.contains("selectedUser")) {
      UiDietOwner selectedUser = (UiDietOwner) savedStateHandle.get("selectedUser");
      __result.arguments.put("selectedUser", selectedUser);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedUser\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiDietOwner getSelectedUser() {
    // Every construction path puts this key, so a null result means a null user was stored.
    return (UiDietOwner) arguments.get("selectedUser");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedUser")) {
      UiDietOwner selectedUser = (UiDietOwner) arguments.get("selectedUser");
      // A null value takes the Parcelable branch because Parcelable.class.cast(null) returns null
      // without throwing. Example: a null selectedUser yields a Bundle whose selectedUser key maps
      // to null, and fromBundle reads that back as null.
      if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || selectedUser == null) {
        __result.putParcelable("selectedUser", (Parcelable) Parcelable.class.cast(selectedUser));
      } else if (Serializable.class.isAssignableFrom(UiDietOwner.class)) {
        __result.putSerializable("selectedUser", (Serializable) Serializable.class.cast(selectedUser));
      } else {
        throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("selectedUser")) {
      UiDietOwner selectedUser = (UiDietOwner) arguments.get("selectedUser");
      if (Parcelable.class.isAssignableFrom(UiDietOwner.class) || selectedUser == null) {
        // Uses the same branch order as toBundle. set accepts either interface type, so the casts
        // serve only as type checks.
        __result.set("selectedUser", (Parcelable) Parcelable.class.cast(selectedUser));
      } else if (Serializable.class.isAssignableFrom(UiDietOwner.class)) {
        __result.set("selectedUser", (Serializable) Serializable.class.cast(selectedUser));
      } else {
        throw new UnsupportedOperationException(UiDietOwner.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectDietOwnerFragmentArgs that = (SelectDietOwnerFragmentArgs) object;
    // Key presence is compared before values, so an absent key and a stored null differ here even
    // though both read as null below.
    if (arguments.containsKey("selectedUser") != that.arguments.containsKey("selectedUser")) {
      return false;
    }
    if (getSelectedUser() != null ? !getSelectedUser().equals(that.getSelectedUser()) : that.getSelectedUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value is hashed, which is consistent with equals. Example: a null user gives 31 * 1
    // + 0 = 31.
    result = 31 * result + (getSelectedUser() != null ? getSelectedUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectDietOwnerFragmentArgs{"
        + "selectedUser=" + getSelectedUser()
        + "}";
  }

  /**
   * Mutable builder over its own map. Because build copies that map, calling setSelectedUser after
   * build leaves earlier results unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so changes to this builder never touch the original args.
     */
    public Builder(SelectDietOwnerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(UiDietOwner selectedUser) {
      this.arguments.put("selectedUser", selectedUser);
    }

    public SelectDietOwnerFragmentArgs build() {
      SelectDietOwnerFragmentArgs result = new SelectDietOwnerFragmentArgs(arguments);
      return result;
    }

    public Builder setSelectedUser(UiDietOwner selectedUser) {
      this.arguments.put("selectedUser", selectedUser);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UiDietOwner getSelectedUser() {
      return (UiDietOwner) arguments.get("selectedUser");
    }
  }
}
