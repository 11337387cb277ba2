/*
 * Carries the one required navigation argument of the BMR result screen, formData of type
 * UiBmrRequestForm. It converts that argument between a Bundle, a SavedStateHandle and a typed
 * object. Both static readers fill a private untyped HashMap and throw if the value is missing or
 * null. toBundle and toSavedStateHandle write the map back out. The nested Builder seeds or copies
 * its own map and passes it to the private map constructor. Equality and hashing depend only on
 * formData.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm;

public class BmrResultFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private BmrResultFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BmrResultFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setFormData calls on that builder don't change this
    // instance.
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  public static BmrResultFragmentArgs fromBundle(Bundle bundle) {
    BmrResultFragmentArgs __result = new BmrResultFragmentArgs();
    // The class loader is set before any read so the Bundle can resolve UiBmrRequestForm when it
    // unparcels the value.
    bundle.setClassLoader(BmrResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("formData")) {
      // The test is on the declared class, not on the value, so it gives the same answer on every
      // call; if UiBmrRequestForm implemented neither interface, every bundle holding the key
      // would end in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(UiBmrRequestForm.class) || Serializable.class.isAssignableFrom(UiBmrRequestForm.class)) {
        // bundle.get is deprecated, hence the suppression; a value of another type under this key
        // fails here with ClassCastException.
        UiBmrRequestForm formData = (UiBmrRequestForm) bundle.get("formData");
        if (formData == null) {
          throw new IllegalArgumentException("Argument \"formData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("formData", formData);
      } else {
        throw new UnsupportedOperationException(UiBmrRequestForm.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"formData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  public static BmrResultFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    BmrResultFragmentArgs __result = new BmrResultFragmentArgs();
    // Unlike fromBundle, there is no class-loader setup and no interface test here; a value of the
    // wrong type fails at the cast below.
    if (savedStateHandle.contains("formData")) {
      UiBmrRequestForm formData = (UiBmrRequestForm) savedStateHandle.get("formData");
      if (formData == null) {
        throw new IllegalArgumentException("Argument \"formData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("formData", formData);
    } else {
      throw new IllegalArgumentException("Required argument \"formData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public UiBmrRequestForm getFormData() {
    // Returns null only if the key is absent, which the readers and the Builder rule out for the
    // instances they return.
    return (UiBmrRequestForm) arguments.get("formData");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("formData")) {
      UiBmrRequestForm formData = (UiBmrRequestForm) arguments.get("formData");
      // A null formData takes the Parcelable branch, because casting null succeeds and the key is
      // then stored with a null value; a form that is only Serializable falls to the next branch.
      if (Parcelable.class.isAssignableFrom(UiBmrRequestForm.class) || formData == null) {
        __result.putParcelable("formData", (Parcelable) Parcelable.class.cast(formData));
      } else if (Serializable.class.isAssignableFrom(UiBmrRequestForm.class)) {
        __result.putSerializable("formData", (Serializable) Serializable.class.cast(formData));
      } else {
        throw new UnsupportedOperationException(UiBmrRequestForm.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("formData")) {
      UiBmrRequestForm formData = (UiBmrRequestForm) arguments.get("formData");
      // Same branch order as toBundle; set receives the value cast to whichever interface was
      // chosen.
      if (Parcelable.class.isAssignableFrom(UiBmrRequestForm.class) || formData == null) {
        __result.set("formData", (Parcelable) Parcelable.class.cast(formData));
      } else if (Serializable.class.isAssignableFrom(UiBmrRequestForm.class)) {
        __result.set("formData", (Serializable) Serializable.class.cast(formData));
      } else {
        throw new UnsupportedOperationException(UiBmrRequestForm.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    BmrResultFragmentArgs that = (BmrResultFragmentArgs) object;
    // Key presence is compared first because an empty map and a map holding the key both make
    // getFormData return null, and comparing only the values could not tell them apart.
    if (arguments.containsKey("formData") != that.arguments.containsKey("formData")) {
      return false;
    }
    if (getFormData() != null ? !getFormData().equals(that.getFormData()) : that.getFormData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null form the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the form's own hash
    // code.
    result = 31 * result + (getFormData() != null ? getFormData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BmrResultFragmentArgs{"
        + "formData=" + getFormData()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so changes made through this builder leave the original
     * untouched; the form object itself is shared by reference.
     */
    public Builder(BmrResultFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(UiBmrRequestForm formData) {
      if (formData == null) {
        throw new IllegalArgumentException("Argument \"formData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formData", formData);
    }

    /**
     * Each call makes a new instance with its own copy of the current entries, so one builder can
     * produce several independent argument objects.
     */
    public BmrResultFragmentArgs build() {
      BmrResultFragmentArgs result = new BmrResultFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setFormData(UiBmrRequestForm formData) {
      if (formData == null) {
        throw new IllegalArgumentException("Argument \"formData\" is marked as non-null but was passed a null value.");
      }
      arguments.put("formData", formData);
      return this;
    }

    public UiBmrRequestForm getFormData() {
      return (UiBmrRequestForm) arguments.get("formData");
    }
  }
}
