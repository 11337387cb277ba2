/*
 * Carries one required int argument, questionNumber, for a single survey question screen under the
 * Navigation NavArgs contract. The value sits in a raw HashMap keyed by the argument name. It is
 * read from a Bundle or SavedStateHandle, where a missing key raises IllegalArgumentException, or
 * set through Builder. Export through toBundle or toSavedStateHandle writes the key only if
 * present. equals, hashCode and toString all go through getQuestionNumber, so they depend on the
 * key being there.
 */
package pl.garrofen.feature.surveys.questions.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SurveyQuestionFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private SurveyQuestionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SurveyQuestionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SurveyQuestionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SurveyQuestionFragmentArgs __result = new SurveyQuestionFragmentArgs();
    // Sets the loader Bundle uses when it unparcels its contents, before the key lookup touches
    // the bundle.
    bundle.setClassLoader(SurveyQuestionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("questionNumber")) {
      int questionNumber;
      questionNumber = bundle.getInt("questionNumber");
      __result.arguments.put("questionNumber", questionNumber);
    }
    else {
      // questionNumber has no declared default, so a bundle without it is rejected rather than
      // given a fallback.
      throw new IllegalArgumentException("Required argument \"questionNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SurveyQuestionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SurveyQuestionFragmentArgs __result = new SurveyQuestionFragmentArgs();
    if (savedStateHandle.contains("questionNumber")) {
      int questionNumber;
      // Unboxes the stored object into int, so a null stored under the key would throw
      // NullPointerException here.
      questionNumber = savedStateHandle.get("questionNumber");
      __result.arguments.put("questionNumber", questionNumber);
    }
    else {
      throw new IllegalArgumentException("Required argument \"questionNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getQuestionNumber() {
    // Unboxing cast: a missing key would give null and throw NullPointerException. Every public
    // construction path puts or copies the key, so valid instances always hold it.
    return (int) arguments.get("questionNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("questionNumber")) {
      int questionNumber = (int) arguments.get("questionNumber");
      __result.putInt("questionNumber", questionNumber);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("questionNumber")) {
      int questionNumber = (int) arguments.get("questionNumber");
      __result.set("questionNumber", questionNumber);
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
    SurveyQuestionFragmentArgs that = (SurveyQuestionFragmentArgs) object;
    // Both objects must agree on key presence before their values are compared. For example, two
    // args holding 3 are equal, while 3 and 4 are not.
    if (arguments.containsKey("questionNumber") != that.arguments.containsKey("questionNumber")) {
      return false;
    }
    if (getQuestionNumber() != that.getQuestionNumber()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Fold with multiplier 31 from a start of 1. For questionNumber 3 the result is 31 * 1 + 3 =
    // 34, which keeps hashCode consistent with equals.
    result = 31 * result + getQuestionNumber();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "SurveyQuestionFragmentArgs{"
        + "questionNumber=" + getQuestionNumber()
        + "}";
  }

  /**
   * Builder whose build copies the current map into a fresh args object. Later setQuestionNumber
   * calls only affect args built after them.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(SurveyQuestionFragmentArgs original) {
      // Takes a copy of the original's entries, so changes here never reach the original args.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts the builder with the required value already present, so build always yields args that
     * satisfy getQuestionNumber.
     */
    @SuppressWarnings("unchecked")
    public Builder(int questionNumber) {
      this.arguments.put("questionNumber", questionNumber);
    }

    @NonNull
    public SurveyQuestionFragmentArgs build() {
      SurveyQuestionFragmentArgs result = new SurveyQuestionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setQuestionNumber(int questionNumber) {
      this.arguments.put("questionNumber", questionNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getQuestionNumber() {
      return (int) arguments.get("questionNumber");
    }
  }
}
