/*
 * Reads and writes the single argument of the details screen. fromBundle and fromSavedStateHandle
 * both check that the key is present and its value is not null, then store the value in a map.
 * getDietConfigDetails casts it back, and toBundle writes it as a Parcelable under the same key.
 */
package pl.garrofen.feature.dietconfigurationdetails.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails;

/**
 * Navigation arguments of the diet configuration details screen: the required, non-null
 * "dietConfigDetails".
 */
public class DietConfigurationDetailsFragmentArgs implements NavArgs {
  /**
   * This is a raw map keyed by argument name; the factories only ever put "dietConfigDetails" into
   * it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * The constructor is private, so instances come only from the two factories, which always fill
   * the key.
   */
  private DietConfigurationDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DietConfigurationDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DietConfigurationDetailsFragmentArgs __result = new DietConfigurationDetailsFragmentArgs();
    // The class loader is set so that the bundle can rebuild the parcelled DietConfigDetails.
    bundle.setClassLoader(DietConfigurationDetailsFragmentArgs.class.getClassLoader());
    // A missing key and a present key with a null value fail with different messages.
    if (!bundle.containsKey("dietConfigDetails")) {
      throw new IllegalArgumentException("Required argument \"dietConfigDetails\" is missing and does not have an android:defaultValue");
    }
    // A value of another type fails this cast with a ClassCastException.
    DietConfigDetails dietConfigDetails = (DietConfigDetails) bundle.get("dietConfigDetails");
    if (dietConfigDetails == null) {
      throw new IllegalArgumentException("Argument \"dietConfigDetails\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("dietConfigDetails", dietConfigDetails);
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DietConfigurationDetailsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    DietConfigurationDetailsFragmentArgs __result = new DietConfigurationDetailsFragmentArgs();
    if (!savedStateHandle.contains("dietConfigDetails")) {
      throw new IllegalArgumentException("Required argument \"dietConfigDetails\" is missing and does not have an android:defaultValue");
    }
    // This needs no class loader step; the handle returns the stored value as a DietConfigDetails.
    DietConfigDetails dietConfigDetails = savedStateHandle.get("dietConfigDetails");
    if (dietConfigDetails == null) {
      throw new IllegalArgumentException("Argument \"dietConfigDetails\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("dietConfigDetails", dietConfigDetails);
    return __result;
  }

  @NonNull
  public DietConfigDetails getDietConfigDetails() {
    // The cast cannot return null for an object built by a factory, since both factories reject
    // null.
    return (DietConfigDetails) arguments.get("dietConfigDetails");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The value is written back under the key that fromBundle reads, so the two methods
    // round-trip.
    __result.putParcelable("dietConfigDetails", getDietConfigDetails());
    return __result;
  }
}
