/*
 * Gives the survey summary screen typed access to an error text, a progress bar, a send button, a
 * summary text and a toolbar under a ConstraintLayout root. The inflate overloads create the view
 * tree and pass the root to bind. bind resolves the five children in the order it checks them and
 * calls the private constructor only when every one exists. The holder does not change after
 * construction, so any state change is made on the referenced views.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * A view binding class for the layout file fragment_survey_summary.xml.
 */
public final class FragmentSurveySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * errorTextView and summaryTextView are both TextViews found by separate ids; swapping the ids
   * in the layout would swap what each field points to without any error.
   */
  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSurveySummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorTextView, @NonNull ProgressBar progressBar, @NonNull MaterialButton sendButton, @NonNull TextView summaryTextView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.summaryTextView = summaryTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveySummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentSurveySummaryBinding((ConstraintLayout) rootView, errorTextView, progressBar, sendButton, summaryTextView, toolbar);
    }
    // Example: a layout lacking sendButton exits after the third lookup, so the message names
    // sendButton, and summaryTextView and the toolbar are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
