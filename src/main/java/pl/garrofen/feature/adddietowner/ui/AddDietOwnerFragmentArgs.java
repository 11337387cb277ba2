/*
 * Carries the two required arguments of the add-diet-owner destination, addViaApi and
 * existingDietOwnersList, in a map keyed by their argument names. Instances come only from
 * fromBundle or fromSavedStateHandle. Each factory either stores both keys or throws
 * IllegalArgumentException, so the getters always find their key. toBundle writes the same keys
 * back, so a bundle it makes can be read again by fromBundle.
 */
package pl.garrofen.feature.adddietowner.ui;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs;

/**
 * Arguments of the add-diet-owner screen: whether the person is saved through the API, and the people already listed.
 */
public class AddDietOwnerFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to value: a Boolean under addViaApi and an AddDietOwnerArgs under
   * existingDietOwnersList.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so the two factories are the only way to create an instance, which keeps both keys
   * present.
   */
  private AddDietOwnerFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddDietOwnerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddDietOwnerFragmentArgs __result = new AddDietOwnerFragmentArgs();
    // Set before reading so the Parcelable AddDietOwnerArgs is recreated with this app's class
    // loader.
    bundle.setClassLoader(AddDietOwnerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("addViaApi")) {
      // getBoolean returns a primitive and cannot yield null, so unlike the list this argument
      // needs no null check.
      boolean addViaApi = bundle.getBoolean("addViaApi");
      __result.arguments.put("addViaApi", addViaApi);
    } else {
      throw new IllegalArgumentException("Required argument \"addViaApi\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("existingDietOwnersList")) {
      // A value of another type under this key throws ClassCastException rather than
      // IllegalArgumentException.
      AddDietOwnerArgs existingDietOwnersList = (AddDietOwnerArgs) bundle.get("existingDietOwnersList");
      if (existingDietOwnersList == null) {
        throw new IllegalArgumentException("Argument \"existingDietOwnersList\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("existingDietOwnersList", existingDietOwnersList);
    } else {
      throw new IllegalArgumentException("Required argument \"existingDietOwnersList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddDietOwnerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddDietOwnerFragmentArgs __result = new AddDietOwnerFragmentArgs();
    if (savedStateHandle.contains("addViaApi")) {
      // SavedStateHandle returns a boxed Boolean, so an explicit null must be rejected here, a
      // check fromBundle does not need.
      Boolean addViaApi = savedStateHandle.get("addViaApi");
      if (addViaApi == null) {
        throw new IllegalArgumentException("Argument \"addViaApi\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("addViaApi", addViaApi);
    } else {
      throw new IllegalArgumentException("Required argument \"addViaApi\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("existingDietOwnersList")) {
      AddDietOwnerArgs existingDietOwnersList = savedStateHandle.get("existingDietOwnersList");
      if (existingDietOwnersList == null) {
        throw new IllegalArgumentException("Argument \"existingDietOwnersList\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("existingDietOwnersList", existingDietOwnersList);
    } else {
      throw new IllegalArgumentException("Required argument \"existingDietOwnersList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getAddViaApi() {
    // Unboxes the stored Boolean. It cannot meet null, because both factories reject a missing or
    // null addViaApi.
    return (boolean) arguments.get("addViaApi");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AddDietOwnerArgs getExistingDietOwnersList() {
    return (AddDietOwnerArgs) arguments.get("existingDietOwnersList");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both containsKey checks pass for every instance the factories produce; they only keep keys
    // absent from the map out of the bundle.
    if (arguments.containsKey("addViaApi")) {
      Boolean addViaApi = (Boolean) arguments.get("addViaApi");
      __result.putBoolean("addViaApi", addViaApi);
    }
    if (arguments.containsKey("existingDietOwnersList")) {
      // Stored through putParcelable, which needs AddDietOwnerArgs to be Parcelable for the cast;
      // fromBundle casts it back to AddDietOwnerArgs.
      __result.putParcelable("existingDietOwnersList", (Parcelable) arguments.get("existingDietOwnersList"));
    }
    return __result;
  }
}
