/*
 * Builds the navigation action from the screen that loads a survey to a question screen, carrying
 * the number of the question to show. The factory stores questionNumber at construction, and
 * getArguments copies it into a Bundle under the same key. getActionId gives the navigation action
 * id, and equals and hashCode compare both.
 */
package pl.garrofen.feature.surveys.questions.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import pl.garrofen.R;

/**
 * Navigation actions leaving the screen that loads a survey; the private constructor prevents instances.
 */
public class QuestionsParentFragmentDirections {
  private QuestionsParentFragmentDirections() {
  }

  @NonNull
  public static ActionQuestionsParentFragmentToSurveyQuestionFragment actionQuestionsParentFragmentToSurveyQuestionFragment(int questionNumber) {
    return new ActionQuestionsParentFragmentToSurveyQuestionFragment(questionNumber);
  }

  public static class ActionQuestionsParentFragmentToSurveyQuestionFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the number is stored as a boxed Integer and unboxed by the
     * casts below.
     */
    private final HashMap arguments = new HashMap();

    private ActionQuestionsParentFragmentToSurveyQuestionFragment(int questionNumber) {
      this.arguments.put("questionNumber", questionNumber);
    }

    /**
     * Returns this so calls can chain; a later call replaces the earlier number.
     */
    @NonNull
    public ActionQuestionsParentFragmentToSurveyQuestionFragment setQuestionNumber(int questionNumber) {
      this.arguments.put("questionNumber", questionNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is put by the constructor and never removed, so the Bundle always holds
      // questionNumber.
      if (arguments.containsKey("questionNumber")) {
        int questionNumber = (int) arguments.get("questionNumber");
        __result.putInt("questionNumber", questionNumber);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_questionsParentFragment_to_surveyQuestionFragment;
    }

    @SuppressWarnings("unchecked")
    public int getQuestionNumber() {
      // The key is set from construction on, so the cast always finds a value to unbox.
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
      ActionQuestionsParentFragmentToSurveyQuestionFragment that = (ActionQuestionsParentFragmentToSurveyQuestionFragment) object;
      if (arguments.containsKey("questionNumber") != that.arguments.containsKey("questionNumber")) {
        return false;
      }
      // Example: actions for question 2 and question 3 differ here even though their action id is
      // the same.
      if (getQuestionNumber() != that.getQuestionNumber()) {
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
      // Example: questionNumber 1 gives 31 + 1 = 32, then 32 * 31 + actionId = 992 + actionId.
      result = 31 * result + getQuestionNumber();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuestionsParentFragmentToSurveyQuestionFragment(actionId=" + getActionId() + "){"
          + "questionNumber=" + getQuestionNumber()
          + "}";
    }
  }
}
