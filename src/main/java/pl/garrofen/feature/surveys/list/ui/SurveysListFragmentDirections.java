/*
 * Builds the navigation action from the surveys list to the questions screen, carrying the chosen
 * survey's id. The static factory creates the action with surveyId already stored. getArguments
 * copies it into a Bundle under the same key, and getActionId names the action the NavController
 * follows.
 */
package pl.garrofen.feature.surveys.list.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.R;

/**
 * Navigation actions leaving the surveys list; the private constructor prevents instances.
 */
public class SurveysListFragmentDirections {
  private SurveysListFragmentDirections() {
  }

  @NonNull
  public static ActionSurveysListFragmentToQuestionsParentFragment actionSurveysListFragmentToQuestionsParentFragment(int surveyId) {
    return new ActionSurveysListFragmentToQuestionsParentFragment(surveyId);
  }

  public static class ActionSurveysListFragmentToQuestionsParentFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; values are boxed Integers, unboxed again by the int casts
     * below.
     */
    private final HashMap arguments = new HashMap();

    private ActionSurveysListFragmentToQuestionsParentFragment(int surveyId) {
      this.arguments.put("surveyId", surveyId);
    }

    /**
     * Returns this so calls can chain; a later call overwrites the earlier id.
     */
    @NonNull
    public ActionSurveysListFragmentToQuestionsParentFragment setSurveyId(int surveyId) {
      this.arguments.put("surveyId", surveyId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts the key and nothing removes it, so the Bundle always carries
      // surveyId.
      if (arguments.containsKey("surveyId")) {
        int surveyId = (int) arguments.get("surveyId");
        __result.putInt("surveyId", surveyId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_surveysListFragment_to_questionsParentFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSurveyId() {
      // The cast unboxes the stored Integer, which is present from construction on.
      return (int) arguments.get("surveyId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSurveysListFragmentToQuestionsParentFragment that = (ActionSurveysListFragmentToQuestionsParentFragment) object;
      if (arguments.containsKey("surveyId") != that.arguments.containsKey("surveyId")) {
        return false;
      }
      // Example: two actions built for survey 7 are equal, since the id and the action id both
      // match.
      if (getSurveyId() != that.getSurveyId()) {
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
      // Example: surveyId 7 gives 31 + 7 = 38, then 38 * 31 + actionId = 1178 + actionId.
      result = 31 * result + getSurveyId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSurveysListFragmentToQuestionsParentFragment(actionId=" + getActionId() + "){"
          + "surveyId=" + getSurveyId()
          + "}";
    }
  }
}
