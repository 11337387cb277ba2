/*
 * Builds the navigation actions leaving a survey question. A self action opens the same
 * destination with another question number, and two argument-free actions go to the summary or
 * back to the surveys list. Only the self action carries data; it is stored in a map and copied
 * into a Bundle by getArguments.
 */
package pl.garrofen.feature.surveys.questions.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.R;

/**
 * Navigation actions leaving a survey question; the private constructor prevents instances.
 */
public class SurveyQuestionFragmentDirections {
  private SurveyQuestionFragmentDirections() {
  }

  @NonNull
  public static ActionSurveyQuestionFragmentSelf actionSurveyQuestionFragmentSelf(int questionNumber) {
    return new ActionSurveyQuestionFragmentSelf(questionNumber);
  }

  @NonNull
  public static NavDirections actionSurveyQuestionFragmentToSurveySummaryFragment() {
    // ActionOnlyNavDirections carries an empty argument Bundle, so the summary screen receives
    // nothing from this action.
    return new ActionOnlyNavDirections(R.id.action_surveyQuestionFragment_to_surveySummaryFragment);
  }

  @NonNull
  public static NavDirections actionSurveyQuestionFragmentToSurveysListFragment() {
    // Also argument-free; only the action id travels to the list screen.
    return new ActionOnlyNavDirections(R.id.action_surveyQuestionFragment_to_surveysListFragment);
  }

  public static class ActionSurveyQuestionFragmentSelf implements NavDirections {
    /**
     * Raw map keyed by argument name; questionNumber is stored boxed and unboxed by the int casts.
     */
    private final HashMap arguments = new HashMap();

    private ActionSurveyQuestionFragmentSelf(int questionNumber) {
      this.arguments.put("questionNumber", questionNumber);
    }

    @NonNull
    public ActionSurveyQuestionFragmentSelf setQuestionNumber(int questionNumber) {
      this.arguments.put("questionNumber", questionNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the key, so the Bundle always carries questionNumber for the
      // next question screen.
      if (arguments.containsKey("questionNumber")) {
        int questionNumber = (int) arguments.get("questionNumber");
        __result.putInt("questionNumber", questionNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Points back at the question destination; the argument alone decides which question the new
      // screen shows.
      return R.id.action_surveyQuestionFragment_self;
    }

    @SuppressWarnings("unchecked")
    public int getQuestionNumber() {
      return (int) arguments.get("questionNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSurveyQuestionFragmentSelf that = (ActionSurveyQuestionFragmentSelf) object;
      if (arguments.containsKey("questionNumber") != that.arguments.containsKey("questionNumber")) {
        return false;
      }
      if (getQuestionNumber() != that.getQuestionNumber()) {
        // Example: self actions for question 2 and question 3 share an action id but are not
        // equal.
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: questionNumber 3 gives 31 + 3 = 34, then 34 * 31 + actionId = 1054 + actionId.
      result = 31 * result + getQuestionNumber();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSurveyQuestionFragmentSelf(actionId=" + getActionId() + "){"
          + "questionNumber=" + getQuestionNumber()
          + "}";
    }
  }
}
