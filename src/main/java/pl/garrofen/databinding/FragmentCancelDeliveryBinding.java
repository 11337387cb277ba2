/*
 * Turns the fragment_cancel_delivery layout into one object holding typed references to its twelve
 * views plus the root. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each view by id in a fixed order and calls the private constructor only after all twelve are
 * found. A caller therefore gets either a binding with every field set or a NullPointerException
 * naming the first id that was not found.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.feature.canceldelivery.ui.view.CancelDeliveryCalendarView;

/**
 * Holds the views of fragment_cancel_delivery, moving a delivery day.
 */
public final class FragmentCancelDeliveryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the same view
   * bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton allDiet;

  @NonNull
  public final TextView deliveryMoveTextView;

  @NonNull
  public final Spinner dietsSpinner;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final CancelDeliveryCalendarView newCalendarView;

  @NonNull
  public final MaterialButton nextConfirmButton;

  @NonNull
  public final MaterialRadioButton oneDiet;

  @NonNull
  public final View openDietsSpinnerDivider;

  @NonNull
  public final ImageView openDietsSpinnerImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view; it stores the references without checking them again.
   */
  private FragmentCancelDeliveryBinding(@NonNull LinearLayout rootView, @NonNull MaterialRadioButton allDiet, @NonNull TextView deliveryMoveTextView, @NonNull Spinner dietsSpinner, @NonNull TextView infoTextView, @NonNull CancelDeliveryCalendarView newCalendarView, @NonNull MaterialButton nextConfirmButton, @NonNull MaterialRadioButton oneDiet, @NonNull View openDietsSpinnerDivider, @NonNull ImageView openDietsSpinnerImage, @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.allDiet = allDiet;
    this.deliveryMoveTextView = deliveryMoveTextView;
    this.dietsSpinner = dietsSpinner;
    this.infoTextView = infoTextView;
    this.newCalendarView = newCalendarView;
    this.nextConfirmButton = nextConfirmButton;
    this.oneDiet = oneDiet;
    this.openDietsSpinnerDivider = openDietsSpinnerDivider;
    this.openDietsSpinnerImage = openDietsSpinnerImage;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  /**
   * Meets the ViewBinding contract with a covariant LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no container to build layout params from, the
   * inflater ignores the root's layout_ attributes.
   */
  @NonNull
  public static FragmentCancelDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires parent to be non-null when attachToParent is true, since parent.addView is then
   * called directly.
   */
  @NonNull
  public static FragmentCancelDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is given it only supplies layout
    // params for the root, and attaching is done by hand below, so bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_cancel_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve child views of rootView through ViewBindings.findChildViewById and builds
   * the binding only if all are found. Order matters for the error: if both oneDiet and toolbar
   * were missing, the exception names oneDiet because it is checked first.
   */
  @NonNull
  public static FragmentCancelDeliveryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was absent.
    int id;
    // Labeled block: each break jumps past the return straight to the throw, so all twelve checks
    // share one failure path.
    missingId: {
      id = R.id.allDiet;
      MaterialRadioButton allDiet = ViewBindings.findChildViewById(rootView, id);
      if (allDiet == null) {
        break missingId;
      }

      id = R.id.deliveryMoveTextView;
      TextView deliveryMoveTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMoveTextView == null) {
        break missingId;
      }

      id = R.id.dietsSpinner;
      Spinner dietsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dietsSpinner == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.newCalendarView;
      // CancelDeliveryCalendarView is the app's own class; the generic lookup is cast at this
      // assignment, so a different view type under this id throws ClassCastException rather than
      // yielding null.
      CancelDeliveryCalendarView newCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (newCalendarView == null) {
        break missingId;
      }

      id = R.id.nextConfirmButton;
      MaterialButton nextConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (nextConfirmButton == null) {
        break missingId;
      }

      id = R.id.oneDiet;
      MaterialRadioButton oneDiet = ViewBindings.findChildViewById(rootView, id);
      if (oneDiet == null) {
        break missingId;
      }

      id = R.id.openDietsSpinnerDivider;
      View openDietsSpinnerDivider = ViewBindings.findChildViewById(rootView, id);
      if (openDietsSpinnerDivider == null) {
        break missingId;
      }

      id = R.id.openDietsSpinnerImage;
      ImageView openDietsSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (openDietsSpinnerImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentCancelDeliveryBinding((LinearLayout) rootView, allDiet, deliveryMoveTextView, dietsSpinner, infoTextView, newCalendarView, nextConfirmButton, oneDiet, openDietsSpinnerDivider, openDietsSpinnerImage, progressBar, radioGroup, toolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for a readable
    // message; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
