/*
 * Wraps the BMR form layout and holds a typed reference to each of its required child views, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads build the
 * view tree from R.layout.fragment_bmr_form and pass it to bind. bind resolves every id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. The constructor is private, so bind is the only way to get an instance, and the final
 * fields never change afterwards.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

public final class FragmentBmrFormBinding implements ViewBinding {
  /**
   * The top-level view of the layout, cast to RelativeLayout by bind; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityHeader;

  @NonNull
  public final TextInputLayout ageInput;

  @NonNull
  public final MaterialButton calculateButton;

  @NonNull
  public final View focusClearingView;

  @NonNull
  public final AppCompatRadioButton genderFemale;

  @NonNull
  public final TextView genderHeader;

  @NonNull
  public final AppCompatRadioButton genderMale;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final LinearLayout heightContainer;

  /**
   * All three height inputs are looked up unconditionally, so the layout must declare each of them
   * or bind fails on the first one that is absent.
   */
  @NonNull
  public final TextInputLayout heightInputCm;

  @NonNull
  public final TextInputLayout heightInputFt;

  @NonNull
  public final TextInputLayout heightInputIn;

  @NonNull
  public final ImageView imageOpenActivitySpinner;

  @NonNull
  public final ImageView imageOpenPlansSpinner;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Spinner physicalActivitySpinner;

  @NonNull
  public final TextView plansHeader;

  @NonNull
  public final Spinner plansSpinner;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayout weightContainer;

  @NonNull
  public final TextInputLayout weightInputKg;

  @NonNull
  public final TextInputLayout weightInputLb;

  @NonNull
  public final TextInputLayout weightInputSt;

  private FragmentBmrFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView activityHeader,
      @NonNull TextInputLayout ageInput, @NonNull MaterialButton calculateButton,
      @NonNull View focusClearingView, @NonNull AppCompatRadioButton genderFemale,
      @NonNull TextView genderHeader, @NonNull AppCompatRadioButton genderMale,
      @NonNull RadioGroup genderRadioGroup, @NonNull LinearLayout heightContainer,
      @NonNull TextInputLayout heightInputCm, @NonNull TextInputLayout heightInputFt,
      @NonNull TextInputLayout heightInputIn, @NonNull ImageView imageOpenActivitySpinner,
      @NonNull ImageView imageOpenPlansSpinner, @NonNull TextView infoTextView,
      @NonNull Spinner physicalActivitySpinner, @NonNull TextView plansHeader,
      @NonNull Spinner plansSpinner, @NonNull CustomToolbar toolbar, @NonNull View view1,
      @NonNull View view2, @NonNull LinearLayout weightContainer,
      @NonNull TextInputLayout weightInputKg, @NonNull TextInputLayout weightInputLb,
      @NonNull TextInputLayout weightInputSt) {
    this.rootView = rootView;
    this.activityHeader = activityHeader;
    this.ageInput = ageInput;
    this.calculateButton = calculateButton;
    this.focusClearingView = focusClearingView;
    this.genderFemale = genderFemale;
    this.genderHeader = genderHeader;
    this.genderMale = genderMale;
    this.genderRadioGroup = genderRadioGroup;
    this.heightContainer = heightContainer;
    this.heightInputCm = heightInputCm;
    this.heightInputFt = heightInputFt;
    this.heightInputIn = heightInputIn;
    this.imageOpenActivitySpinner = imageOpenActivitySpinner;
    this.imageOpenPlansSpinner = imageOpenPlansSpinner;
    this.infoTextView = infoTextView;
    this.physicalActivitySpinner = physicalActivitySpinner;
    this.plansHeader = plansHeader;
    this.plansSpinner = plansSpinner;
    this.toolbar = toolbar;
    this.view1 = view1;
    this.view2 = view2;
    this.weightContainer = weightContainer;
    this.weightInputKg = weightInputKg;
    this.weightInputLb = weightInputLb;
    this.weightInputSt = weightInputSt;
  }

  /**
   * Returns the exact view that was passed to bind, typed as RelativeLayout, and never null once
   * an instance exists.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and its XML
   * width, height and margin attributes are dropped; the caller must add the root to a container
   * itself.
   */
  @NonNull
  public static FragmentBmrFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root keep the layout attributes it declares in XML, which the
   * one-argument overload loses.
   */
  @NonNull
  public static FragmentBmrFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is always false and is done
    // separately below, so the inflater returns the layout's own root rather than the parent, and
    // that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_bmr_form, parent, false);
    // Adding the view after inflation keeps root pointing at the layout itself. With a null parent
    // and attachToParent true, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all twenty-five required ids among its
   * descendants. Each found view is assigned to a variable of its expected type, so a view of the
   * wrong class fails that assignment.
   */
  @NonNull
  public static FragmentBmrFormBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Checks run in declaration order and stop at the first null, so only one missing id is ever
    // reported, even when several are absent.
    missingId: {
      id = R.id.activityHeader;
      // If the view found under this id is not a TextView, the typed assignment throws
      // ClassCastException instead of breaking out, so a type mismatch is not reported as a
      // missing id.
      TextView activityHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHeader == null) {
        break missingId;
      }

      id = R.id.ageInput;
      TextInputLayout ageInput = ViewBindings.findChildViewById(rootView, id);
      if (ageInput == null) {
        break missingId;
      }

      id = R.id.calculateButton;
      MaterialButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.focusClearingView;
      View focusClearingView = ViewBindings.findChildViewById(rootView, id);
      if (focusClearingView == null) {
        break missingId;
      }

      id = R.id.genderFemale;
      AppCompatRadioButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.genderHeader;
      TextView genderHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.genderMale;
      AppCompatRadioButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.heightContainer;
      LinearLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.heightInputCm;
      TextInputLayout heightInputCm = ViewBindings.findChildViewById(rootView, id);
      if (heightInputCm == null) {
        break missingId;
      }

      id = R.id.heightInputFt;
      TextInputLayout heightInputFt = ViewBindings.findChildViewById(rootView, id);
      if (heightInputFt == null) {
        break missingId;
      }

      id = R.id.heightInputIn;
      TextInputLayout heightInputIn = ViewBindings.findChildViewById(rootView, id);
      if (heightInputIn == null) {
        break missingId;
      }

      id = R.id.imageOpenActivitySpinner;
      ImageView imageOpenActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenActivitySpinner == null) {
        break missingId;
      }

      id = R.id.imageOpenPlansSpinner;
      ImageView imageOpenPlansSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenPlansSpinner == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.physicalActivitySpinner;
      Spinner physicalActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (physicalActivitySpinner == null) {
        break missingId;
      }

      id = R.id.plansHeader;
      TextView plansHeader = ViewBindings.findChildViewById(rootView, id);
      if (plansHeader == null) {
        break missingId;
      }

      id = R.id.plansSpinner;
      Spinner plansSpinner = ViewBindings.findChildViewById(rootView, id);
      if (plansSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.weightContainer;
      LinearLayout weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      id = R.id.weightInputKg;
      TextInputLayout weightInputKg = ViewBindings.findChildViewById(rootView, id);
      if (weightInputKg == null) {
        break missingId;
      }

      id = R.id.weightInputLb;
      TextInputLayout weightInputLb = ViewBindings.findChildViewById(rootView, id);
      if (weightInputLb == null) {
        break missingId;
      }

      id = R.id.weightInputSt;
      TextInputLayout weightInputSt = ViewBindings.findChildViewById(rootView, id);
      if (weightInputSt == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong type surfaces
      // here as a ClassCastException, not through the missing-id message.
      return new FragmentBmrFormBinding((RelativeLayout) rootView, activityHeader, ageInput,
          calculateButton, focusClearingView, genderFemale, genderHeader, genderMale,
          genderRadioGroup, heightContainer, heightInputCm, heightInputFt, heightInputIn,
          imageOpenActivitySpinner, imageOpenPlansSpinner, infoTextView, physicalActivitySpinner,
          plansHeader, plansSpinner, toolbar, view1, view2, weightContainer, weightInputKg,
          weightInputLb, weightInputSt);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, an absent
    // weightInputSt yields a name ending in id/weightInputSt, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare nothing yet can fail
    // at runtime on a layout that lacks any required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
