/*
 * Creates and holds typed references to the eleven views of the fragment_rate_food layout, whose
 * root is a ConstraintLayout rather than the LinearLayout used by the other bindings in this
 * package. inflate builds the tree and always finishes in bind. bind resolves commentEditText, the
 * rating bar, the disclaimer web view, the button and the rest by id, in alphabetical field order.
 * The first id with no matching descendant stops binding with a NullPointerException; when all are
 * found, the root and the views go to the private constructor together.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.willy.ratingbar.ScaleRatingBar;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Wraps fragment_rate_food, the screen rating one delivered dish.
 */
public final class FragmentRateFoodBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and the cast in bind requires it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final ImageView dietImageView;

  @NonNull
  public final TextView errorTextView;

  /**
   * Comes from a third-party rating bar library. The lookup checks only that the view is present;
   * a view of another class under this id throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ScaleRatingBar foodRatingBar;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton rateFoodButton;

  @NonNull
  public final ProgressWebView rateFoodDisclaimer;

  @NonNull
  public final TextView rateMealName;

  @NonNull
  public final TextView rateMealType;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Twelve parameters with the root first. It assigns them as given and does no checks of its own.
   */
  private FragmentRateFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText commentEditText, @NonNull ImageView dietImageView,
      @NonNull TextView errorTextView, @NonNull ScaleRatingBar foodRatingBar,
      @NonNull FrameLayout imageContainer, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton rateFoodButton, @NonNull ProgressWebView rateFoodDisclaimer,
      @NonNull TextView rateMealName, @NonNull TextView rateMealType,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.dietImageView = dietImageView;
    this.errorTextView = errorTextView;
    this.foodRatingBar = foodRatingBar;
    this.imageContainer = imageContainer;
    this.progressBar = progressBar;
    this.rateFoodButton = rateFoodButton;
    this.rateFoodDisclaimer = rateFoodDisclaimer;
    this.rateMealName = rateMealName;
    this.rateMealType = rateMealType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns this layout's root. When attachToParent is
   * true, the root is added by addView, which requires a non-null parent.
   */
  @NonNull
  public static FragmentRateFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rate_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateFoodBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. If commentEditText through foodRatingBar are found
    // but imageContainer is not, id is R.id.imageContainer when the block is left.
    int id;
    missingId: {
      id = R.id.commentEditText;
      TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.dietImageView;
      ImageView dietImageView = ViewBindings.findChildViewById(rootView, id);
      if (dietImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.foodRatingBar;
      ScaleRatingBar foodRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (foodRatingBar == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rateFoodButton;
      MaterialButton rateFoodButton = ViewBindings.findChildViewById(rootView, id);
      if (rateFoodButton == null) {
        break missingId;
      }

      id = R.id.rateFoodDisclaimer;
      ProgressWebView rateFoodDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (rateFoodDisclaimer == null) {
        break missingId;
      }

      id = R.id.rateMealName;
      TextView rateMealName = ViewBindings.findChildViewById(rootView, id);
      if (rateMealName == null) {
        break missingId;
      }

      id = R.id.rateMealType;
      TextView rateMealType = ViewBindings.findChildViewById(rootView, id);
      if (rateMealType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments are
      // TextViews, so swapping two of them would still compile and put the wrong view in a field.
      return new FragmentRateFoodBinding((ConstraintLayout) rootView, commentEditText,
          dietImageView, errorTextView, foodRatingBar, imageContainer, progressBar, rateFoodButton,
          rateFoodDisclaimer, rateMealName, rateMealType, toolbar);
    }
    // Reached only through a break. getResourceName maps the stored id to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
