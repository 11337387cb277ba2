/*
 * Gives typed, non-null access to the eleven child views of the fragment_bmr_result layout under a
 * ConstraintLayout root. Among them are an error view, a scroll view, several text views, a
 * progress bar, a toolbar and two plain divider views. The inflate overloads inflate the layout
 * and pass its root to bind. Bind looks the children up in alphabetical order of their IDs and
 * calls the private constructor only when all are present. Fields are final, so each binding keeps
 * the same views for its whole life.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * A view binding class for the layout file fragment_bmr_result.xml.
 */
public final class FragmentBmrResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ContentErrorView bmrErrorView;

  @NonNull
  public final TextView bmrResultDisclaimer;

  @NonNull
  public final NestedScrollView bmrResultScrollView;

  @NonNull
  public final TextView calculateAgain;

  @NonNull
  public final TextView cpmCaloriesTextView;

  @NonNull
  public final TextView ppmCaloriesTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Typed as plain View, so the lookup accepts any view type with this ID; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Four TextView parameters and two View parameters share types, so a swapped argument in bind
   * compiles but wires the wrong view. Keep the order matched to that call.
   */
  private FragmentBmrResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImageView, @NonNull ContentErrorView bmrErrorView, @NonNull TextView bmrResultDisclaimer, @NonNull NestedScrollView bmrResultScrollView, @NonNull TextView calculateAgain, @NonNull TextView cpmCaloriesTextView, @NonNull TextView ppmCaloriesTextView, @NonNull ProgressBar progressBar, @NonNull CustomToolbar toolbar, @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.bmrErrorView = bmrErrorView;
    this.bmrResultDisclaimer = bmrResultDisclaimer;
    this.bmrResultScrollView = bmrResultScrollView;
    this.calculateAgain = calculateAgain;
    this.cpmCaloriesTextView = cpmCaloriesTextView;
    this.ppmCaloriesTextView = ppmCaloriesTextView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBmrResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBmrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bmr_result, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBmrResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the failed one. With only
    // cpmCaloriesTextView missing, five lookups pass, the message names that ID, and the last five
    // are skipped.
    missingId: {
      id = R.id.arrowImageView;
      // Cast to ImageView on assignment, so a view with this ID but another type throws
      // ClassCastException instead of reaching the missing-ID path.
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bmrErrorView;
      ContentErrorView bmrErrorView = ViewBindings.findChildViewById(rootView, id);
      if (bmrErrorView == null) {
        break missingId;
      }

      id = R.id.bmrResultDisclaimer;
      TextView bmrResultDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (bmrResultDisclaimer == null) {
        break missingId;
      }

      id = R.id.bmrResultScrollView;
      NestedScrollView bmrResultScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bmrResultScrollView == null) {
        break missingId;
      }

      id = R.id.calculateAgain;
      TextView calculateAgain = ViewBindings.findChildViewById(rootView, id);
      if (calculateAgain == null) {
        break missingId;
      }

      id = R.id.cpmCaloriesTextView;
      TextView cpmCaloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (cpmCaloriesTextView == null) {
        break missingId;
      }

      id = R.id.ppmCaloriesTextView;
      TextView ppmCaloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ppmCaloriesTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type makes this cast throw
      // ClassCastException.
      return new FragmentBmrResultBinding((ConstraintLayout) rootView, arrowImageView, bmrErrorView, bmrResultDisclaimer, bmrResultScrollView, calculateAgain, cpmCaloriesTextView, ppmCaloriesTextView, progressBar, toolbar, viewDivider1, viewDivider2);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
