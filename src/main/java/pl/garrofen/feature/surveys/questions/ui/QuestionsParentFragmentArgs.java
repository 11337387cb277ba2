/*
 * Carries one required int argument, surveyId, for the questions parent screen under the
 * Navigation NavArgs contract. Values live in a raw HashMap keyed by the argument name. They are
 * filled from a Bundle or SavedStateHandle, where a missing key raises IllegalArgumentException,
 * or assembled through Builder. toBundle and toSavedStateHandle write the key back only when it is
 * present, so a round trip keeps the value. equals, hashCode and toString all read the value
 * through getSurveyId.
 */
package pl.garrofen.feature.surveys.questions.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuestionsParentFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private QuestionsParentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private QuestionsParentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuestionsParentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuestionsParentFragmentArgs __result = new QuestionsParentFragmentArgs();
    // Bundle uses this class loader when it unparcels its contents, so it is set before any key is
    // read.
    bundle.setClassLoader(QuestionsParentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("surveyId")) {
      int surveyId;
      surveyId = bundle.getInt("surveyId");
      __result.arguments.put("surveyId", surveyId);
    }
    else {
      // surveyId declares no default value, so its absence is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"surveyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuestionsParentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuestionsParentFragmentArgs __result = new QuestionsParentFragmentArgs();
    if (savedStateHandle.contains("surveyId")) {
      int surveyId;
      // The object from get is unboxed into int here, so a null stored under the key would throw
      // NullPointerException at this assignment.
      surveyId = savedStateHandle.get("surveyId");
      __result.arguments.put("surveyId", surveyId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"surveyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSurveyId() {
    // This is an unboxing cast, so an absent key would make it throw NullPointerException. Every
    // public path fills the key: fromBundle, fromSavedStateHandle and Builder(int) put it, and
    // Builder(original) copies it.
    return (int) arguments.get("surveyId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("surveyId")) {
      int surveyId = (int) arguments.get("surveyId");
      __result.putInt("surveyId", surveyId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("surveyId")) {
      int surveyId = (int) arguments.get("surveyId");
      __result.set("surveyId", surveyId);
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
    QuestionsParentFragmentArgs that = (QuestionsParentFragmentArgs) object;
    // Key presence is compared first, then the value. For example, two instances holding 5 are
    // equal, while 5 and 6 are not.
    if (arguments.containsKey("surveyId") != that.arguments.containsKey("surveyId")) {
      return false;
    }
    if (getSurveyId() != that.getSurveyId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier fold starting at 1. For surveyId 5 the result is 31 * 1 + 5 =
    // 36, and equal args always give equal hashes.
    result = 31 * result + getSurveyId();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "QuestionsParentFragmentArgs{"
        + "surveyId=" + getSurveyId()
        + "}";
  }

  /**
   * Mutable builder for the args. build copies the map into a new instance, so setter calls made
   * after build do not change an args object already returned.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(QuestionsParentFragmentArgs original) {
      // Copies the entries, so edits on this builder leave the original args untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int surveyId) {
      this.arguments.put("surveyId", surveyId);
    }

    @NonNull
    public QuestionsParentFragmentArgs build() {
      QuestionsParentFragmentArgs result = new QuestionsParentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSurveyId(int surveyId) {
      this.arguments.put("surveyId", surveyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSurveyId() {
      return (int) arguments.get("surveyId");
    }
  }
}
