/*
 * Builds the navigation action that carries a UiBmrRequestForm from the BMR form screen to the
 * result screen. The static factory creates an action object that keeps the form in a map under
 * the key "formData". The Navigation library then reads getActionId to pick the destination and
 * getArguments to turn that map into a Bundle. A null form is rejected both when the action is
 * built and in setFormData, so the stored form is never null. equals and hashCode compare the form
 * and the action id, so two actions with equal forms count as the same.
 */
package pl.garrofen.feature.bmrcalculator.form.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.R;
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm;

public class BmrFormFragmentDirections {
  private BmrFormFragmentDirections() {
  }

  @NonNull
  public static ActionBmrFormFragmentToBmrResultFragment actionBmrFormFragmentToBmrResultFragment(
      @NonNull UiBmrRequestForm formData) {
    return new ActionBmrFormFragmentToBmrResultFragment(formData);
  }

  public static class ActionBmrFormFragmentToBmrResultFragment implements NavDirections {
    /**
     * The key "formData" is shared by the constructor, the setter, getArguments, getFormData and
     * equals, so it must be renamed in all of them together.
     */
    private final HashMap arguments = new HashMap();

    private ActionBmrFormFragmentToBmrResultFragment(@NonNull UiBmrRequestForm formData) {
      if (formData == null) {
        throw new IllegalArgumentException("Argument \"formData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formData", formData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBmrFormFragmentToBmrResultFragment setFormData(@NonNull UiBmrRequestForm formData) {
      if (formData == null) {
        throw new IllegalArgumentException("Argument \"formData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formData", formData);
      // Returns the same action so that calls can be chained; the new form replaces the previous
      // one.
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("formData")) {
        UiBmrRequestForm formData = (UiBmrRequestForm) arguments.get("formData");
        // The branch is chosen from the declared class, not from the runtime value. If
        // UiBmrRequestForm implements Parcelable, the form goes in with putParcelable, and a null
        // value would also take this path.
        if (Parcelable.class.isAssignableFrom(UiBmrRequestForm.class) || formData == null) {
          __outArguments.putParcelable("formData", (Parcelable) Parcelable.class.cast(formData));
        } else if (Serializable.class.isAssignableFrom(UiBmrRequestForm.class)) {
          __outArguments.putSerializable("formData", (Serializable) Serializable.class.cast(formData));
        } else {
          // Reached only when the form type is neither Parcelable nor Serializable, so the failure
          // shows up when navigation asks for the arguments, not when the action is built.
          throw new UnsupportedOperationException(UiBmrRequestForm.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_bmrFormFragment_to_bmrResultFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UiBmrRequestForm getFormData() {
      return (UiBmrRequestForm) arguments.get("formData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBmrFormFragmentToBmrResultFragment that = (ActionBmrFormFragmentToBmrResultFragment) object;
      if (arguments.containsKey("formData") != that.arguments.containsKey("formData")) {
        return false;
      }
      // Null-aware comparison: two null forms count as equal, and a null form never equals a
      // non-null one.
      if (getFormData() != null ? !getFormData().equals(that.getFormData()) : that.getFormData() != null) {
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
      // Hashes the form and then the action id, the same fields equals checks, so equal actions
      // get equal hashes.
      result = 31 * result + (getFormData() != null ? getFormData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBmrFormFragmentToBmrResultFragment(actionId=" + getActionId() + "){"
          + "formData=" + getFormData()
          + "}";
    }
  }
}
