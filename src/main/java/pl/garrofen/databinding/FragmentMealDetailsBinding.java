/*
 * Binds the fragment_meal_details layout: a LinearLayout root holding several TextViews, an
 * ImageView, a ScaleRatingBar, an inner LinearLayout and a CustomToolbar. inflate builds the tree
 * and hands its root to bind. bind resolves the eight ids in alphabetical order and only then
 * calls the private constructor. A caller receives either every view or a NullPointerException
 * naming the first one missing.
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
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Wraps fragment_meal_details, the details of one dish.
 */
public final class FragmentMealDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mealDescription;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final TextView mealTitle;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView ratingComment;

  @NonNull
  public final TextView ratingCompanyComment;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * The eight children arrive in bind's lookup order. Several are TextViews, so swapping two
   * arguments would compile but wire the wrong views.
   */
  private FragmentMealDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mealDescription, @NonNull ImageView mealImage, @NonNull TextView mealTitle,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView ratingComment,
      @NonNull TextView ratingCompanyComment, @NonNull LinearLayout ratingContainer,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.mealDescription = mealDescription;
    this.mealImage = mealImage;
    this.mealTitle = mealTitle;
    this.ratingBar = ratingBar;
    this.ratingComment = ratingComment;
    this.ratingCompanyComment = ratingCompanyComment;
    this.ratingContainer = ratingContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached by the inflater.
    // attachToParent set to true relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.fragment_meal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealDetailsBinding bind(@NonNull View rootView) {
    // Records the id under lookup for use in the message after the block.
    int id;
    // A failed lookup breaks here and skips the constructor. Success leaves only through the
    // return at the end of the block.
    missingId: {
      id = R.id.mealDescription;
      TextView mealDescription = ViewBindings.findChildViewById(rootView, id);
      if (mealDescription == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.mealTitle;
      TextView mealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      id = R.id.ratingContainer;
      // ratingContainer is required like the rating views themselves. Its absence fails bind even
      // when ratingBar and both comments are present.
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException instead of returning.
      return new FragmentMealDetailsBinding((LinearLayout) rootView, mealDescription, mealImage,
          mealTitle, ratingBar, ratingComment, ratingCompanyComment, ratingContainer, toolbar);
    }
    // If mealImage is missing, mealDescription has already passed and id holds R.id.mealImage. The
    // resolved name then ends in id/mealImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
