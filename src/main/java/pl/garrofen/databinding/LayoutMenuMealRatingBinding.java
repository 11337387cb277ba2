/*
 * Binds a meal-rating layout with a LinearLayout root to seven views: a clickable section holding
 * a ScaleRatingBar, a rate button with its text and arrow icon, and two comment texts. Both
 * inflate paths end in bind, which looks the views up in the same order as the fields are
 * declared. It builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.ScaleRatingBar;

import pl.garrofen.R;

/**
 * Holds typed references to the meal-rating views; it reads no rating values and registers no
 * listeners.
 */
public final class LayoutMenuMealRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rateBarClickableSection;

  /**
   * The rating widget comes from the com.willy.ratingbar library, so the view under this id must
   * be a ScaleRatingBar or a subclass of it.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * A LinearLayout used as the button container, with its label and icon held separately in
   * rateTextView and rateArrowIcon.
   */
  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final TextView rateTextView;

  @NonNull
  public final ImageView rateArrowIcon;

  @NonNull
  public final TextView ratingComment;

  @NonNull
  public final TextView ratingCompanyComment;

  /**
   * Arguments arrive in the same order as the lookups in bind, and each has passed its null check.
   */
  private LayoutMenuMealRatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rateBarClickableSection, @NonNull ScaleRatingBar ratingBar, @NonNull LinearLayout rateButton, @NonNull TextView rateTextView, @NonNull ImageView rateArrowIcon, @NonNull TextView ratingComment, @NonNull TextView ratingCompanyComment) {
    this.rootView = rootView;
    this.rateBarClickableSection = rateBarClickableSection;
    this.ratingBar = ratingBar;
    this.rateButton = rateButton;
    this.rateTextView = rateTextView;
    this.rateArrowIcon = rateArrowIcon;
    this.ratingComment = ratingComment;
    this.ratingCompanyComment = ratingCompanyComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMealRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMealRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent set layout parameters without adding the view;
    // a true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_menu_meal_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuMealRatingBinding bind(@NonNull View rootView) {
    int id;
    // The order is not alphabetical: if both ratingBar and ratingComment are absent, the message
    // names ratingBar, because it is checked second and ratingComment sixth.
    missingId: {
      id = R.id.rateBarClickableSection;
      // findChildViewById searches below rootView only and returns null when no view has the id.
      LinearLayout rateBarClickableSection = ViewBindings.findChildViewById(rootView, id);
      if (rateBarClickableSection == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rateButton;
      LinearLayout rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rateTextView;
      TextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      id = R.id.rateArrowIcon;
      ImageView rateArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateArrowIcon == null) {
        break missingId;
      }

      id = R.id.ratingComment;
      TextView ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.id.ratingCompanyComment;
      TextView ratingCompanyComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingCompanyComment == null) {
        break missingId;
      }

      // ClassCastException follows if the root view is not a LinearLayout.
      return new LayoutMenuMealRatingBinding((LinearLayout) rootView, rateBarClickableSection, ratingBar, rateButton, rateTextView, rateArrowIcon, ratingComment, ratingCompanyComment);
    }
    // The message carries the full resource name of the missing id, such as the one for
    // ratingCompanyComment, rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
