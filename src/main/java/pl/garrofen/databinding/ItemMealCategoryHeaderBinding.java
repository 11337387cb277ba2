/*
 * Inflates item_meal_category_header, or binds an existing view of it, keeping typed references to
 * a ConstraintLayout root and four children: two TextViews, an ImageView and a LinearLayout. bind
 * checks the children in a fixed order and stops at the first missing one. So at most one id is
 * reported even when several are absent, and the private constructor runs only when all four are
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

public final class ItemMealCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView removeCategoryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleWrapper;

  private ItemMealCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noData, @NonNull ImageView removeCategoryButton, @NonNull TextView title,
      @NonNull LinearLayout titleWrapper) {
    this.rootView = rootView;
    this.noData = noData;
    this.removeCategoryButton = removeCategoryButton;
    this.title = title;
    this.titleWrapper = titleWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, as addView is then called on it.
   * Inflating with attachToRoot false keeps the returned view as the header root that bind
   * expects.
   */
  @NonNull
  public static ItemMealCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meal_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealCategoryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The id is remove_category_button in snake case while the field is removeCategoryButton; a
      // failure at this lookup reports the snake-case id.
      id = R.id.remove_category_button;
      ImageView removeCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (removeCategoryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      LinearLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      return new ItemMealCategoryHeaderBinding((ConstraintLayout) rootView, noData,
          removeCategoryButton, title, titleWrapper);
    }
    // getResourceName turns the int id back into its package:type/entry form, so a missing title
    // reports an entry ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
