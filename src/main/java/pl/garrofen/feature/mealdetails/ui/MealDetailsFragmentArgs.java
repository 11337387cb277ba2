/*
 * Holds the navigation argument for the meal details screen: one required, non-null UiMealDetails
 * stored under the key "meal" in a private map. Arguments come in through fromBundle,
 * fromSavedStateHandle or the Builder, and each of these rejects a missing or null meal. They go
 * out through getMeal, toBundle or toSavedStateHandle. The map is filled once during construction
 * and never changed afterwards, so instances behave as value objects compared only by their meal.
 */
package pl.garrofen.feature.mealdetails.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.mealdetails.model.UiMealDetails;

public class MealDetailsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; every instance made by the factories and builder here holds exactly
   * the "meal" entry.
   */
  private final HashMap arguments = new HashMap();

  private MealDetailsFragmentArgs() {
  }

  private MealDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so later setMeal calls on the
    // same builder do not change args already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MealDetailsFragmentArgs fromBundle(Bundle bundle) {
    MealDetailsFragmentArgs __result = new MealDetailsFragmentArgs();
    // The class loader must be set before reading, so the bundle can rebuild the app's
    // UiMealDetails class when it unparcels the value.
    bundle.setClassLoader(MealDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("meal")) {
      // Checked at run time: the meal type must be Parcelable or Serializable for a bundle to
      // carry it, otherwise UnsupportedOperationException is thrown even though the key is
      // present.
      if (Parcelable.class.isAssignableFrom(UiMealDetails.class) || Serializable.class.isAssignableFrom(UiMealDetails.class)) {
        UiMealDetails meal = (UiMealDetails) bundle.get("meal");
        if (meal == null) {
          throw new IllegalArgumentException("Argument \"meal\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("meal", meal);
      } else {
        throw new UnsupportedOperationException(UiMealDetails.class.getName()
            + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error because the argument has no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"meal\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static MealDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    MealDetailsFragmentArgs __result = new MealDetailsFragmentArgs();
    if (savedStateHandle.contains("meal")) {
      // Unlike fromBundle, there is no Parcelable or Serializable check here; the stored object is
      // cast to UiMealDetails by the assignment, so a value of another type fails with
      // ClassCastException.
      UiMealDetails meal = savedStateHandle.get("meal");
      if (meal == null) {
        throw new IllegalArgumentException("Argument \"meal\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meal", meal);
    } else {
      throw new IllegalArgumentException("Required argument \"meal\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UiMealDetails getMeal() {
    return (UiMealDetails) arguments.get("meal");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meal")) {
      UiMealDetails meal = (UiMealDetails) arguments.get("meal");
      // Parcelable is tried before Serializable; a null meal also takes this branch and is written
      // as a null Parcelable, though the entry points above never let a null in.
      if (Parcelable.class.isAssignableFrom(UiMealDetails.class) || meal == null) {
        __result.putParcelable("meal", (Parcelable) Parcelable.class.cast(meal));
      } else if (Serializable.class.isAssignableFrom(UiMealDetails.class)) {
        __result.putSerializable("meal", (Serializable) Serializable.class.cast(meal));
      } else {
        throw new UnsupportedOperationException(UiMealDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meal")) {
      UiMealDetails meal = (UiMealDetails) arguments.get("meal");
      if (Parcelable.class.isAssignableFrom(UiMealDetails.class) || meal == null) {
        // Same type choice as toBundle, but the value is written into a new SavedStateHandle
        // instead of a Bundle.
        __result.set("meal", (Parcelable) Parcelable.class.cast(meal));
      } else if (Serializable.class.isAssignableFrom(UiMealDetails.class)) {
        __result.set("meal", (Serializable) Serializable.class.cast(meal));
      } else {
        throw new UnsupportedOperationException(UiMealDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    MealDetailsFragmentArgs that = (MealDetailsFragmentArgs) object;
    // Compares key presence first, so an args object without a meal never equals one holding a
    // meal, even when getMeal returns null for both.
    if (arguments.containsKey("meal") != that.arguments.containsKey("meal")) {
      return false;
    }
    if (getMeal() != null ? !getMeal().equals(that.getMeal()) : that.getMeal() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a meal whose hashCode is 5 this gives 31 * 1 + 5 = 36, and with no meal it gives 31;
    // like equals, it depends only on the meal.
    result = 31 * result + (getMeal() != null ? getMeal().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MealDetailsFragmentArgs{"
        + "meal=" + getMeal()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(UiMealDetails meal) {
      if (meal == null) {
        throw new IllegalArgumentException("Argument \"meal\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meal", meal);
    }

    public Builder(MealDetailsFragmentArgs original) {
      // Starts from the entries of existing args; the meal object is shared with the original, not
      // copied.
      this.arguments.putAll(original.arguments);
    }

    public MealDetailsFragmentArgs build() {
      MealDetailsFragmentArgs result = new MealDetailsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setMeal(UiMealDetails meal) {
      if (meal == null) {
        throw new IllegalArgumentException("Argument \"meal\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meal", meal);
      return this;
    }

    @SuppressWarnings("unchecked")
    public UiMealDetails getMeal() {
      return (UiMealDetails) arguments.get("meal");
    }
  }
}
