/*
 * Holds a typed reference to the single MaterialButton in the item_add_meal_category layout,
 * alongside that layout's ConstraintLayout root. The inflate overloads create the view tree and
 * defer to bind, which requires the button to be present and otherwise throws NullPointerException
 * naming its id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

public final class ItemAddMealCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the snake_case id R.id.add_meal_category, not under an id spelled like this
   * field.
   */
  @NonNull
  public final MaterialButton addMealCategory;

  private ItemAddMealCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMealCategory) {
    this.rootView = rootView;
    this.addMealCategory = addMealCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMealCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMealCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_meal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMealCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_meal_category;
      MaterialButton addMealCategory = ViewBindings.findChildViewById(rootView, id);
      if (addMealCategory == null) {
        break missingId;
      }

      // The root is cast here, so binding a view whose root is not a ConstraintLayout throws
      // ClassCastException after the button lookup succeeds.
      return new ItemAddMealCategoryBinding((ConstraintLayout) rootView, addMealCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
