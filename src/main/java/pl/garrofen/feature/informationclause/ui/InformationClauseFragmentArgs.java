/*
 * Carries two required arguments, url and isPdf, between a Bundle or SavedStateHandle and typed
 * getters, storing both in one untyped HashMap. fromBundle and fromSavedStateHandle each fill a
 * new instance. They throw IllegalArgumentException when either key is absent or url is null.
 * toBundle writes back whatever keys the map holds. The private constructor leaves those two
 * factories as the only way to build one.
 */
package pl.garrofen.feature.informationclause.ui;

import android.os.Bundle;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

/**
 * Arguments of the document screen: the document's address and whether it is a PDF.
 */
public class InformationClauseFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private InformationClauseFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InformationClauseFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InformationClauseFragmentArgs __result = new InformationClauseFragmentArgs();
    bundle.setClassLoader(InformationClauseFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isPdf")) {
      // getBoolean cannot return null, so only absence is checked. A key holding a non-boolean
      // value reads as false.
      boolean isPdf = bundle.getBoolean("isPdf");
      __result.arguments.put("isPdf", isPdf);
    } else {
      throw new IllegalArgumentException("Required argument \"isPdf\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InformationClauseFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InformationClauseFragmentArgs __result = new InformationClauseFragmentArgs();
    if (savedStateHandle.contains("url")) {
      String url = savedStateHandle.get("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isPdf")) {
      // Unlike the Bundle path, SavedStateHandle gives a boxed Boolean, so a stored null has to be
      // rejected explicitly.
      Boolean isPdf = savedStateHandle.get("isPdf");
      if (isPdf == null) {
        throw new IllegalArgumentException("Argument \"isPdf\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("isPdf", isPdf);
    } else {
      throw new IllegalArgumentException("Required argument \"isPdf\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPdf() {
    // Unboxes the stored Boolean. Both factories either put a value or throw, so this cast never
    // meets null.
    return (boolean) arguments.get("isPdf");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys are copied only when present. Both factories always set both keys, so the result reads
    // back cleanly through fromBundle.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    if (arguments.containsKey("isPdf")) {
      Boolean isPdf = (Boolean) arguments.get("isPdf");
      __result.putBoolean("isPdf", isPdf);
    }
    return __result;
  }
}
