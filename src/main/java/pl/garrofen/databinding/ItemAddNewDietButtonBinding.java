/*
 * Binds the item_add_new_diet_button layout, whose root is a LinearLayout, exposing two
 * MaterialButtons, a divider view and a ConstraintLayout container as fields. Both inflate
 * overloads end in bind, which looks up the four child ids in order and fails with
 * NullPointerException naming the first absent one. The constraintLayout field is never looked up
 * by id. bind fills it with the root itself, so it and getRoot() refer to the same LinearLayout
 * object.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

public final class ItemAddNewDietButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAnotherDietButton;

  @NonNull
  public final MaterialButton addAnotherDietButtonFM;

  @NonNull
  public final View buttonBottomDivider;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * Despite its name this is a LinearLayout, and it is the same instance as rootView.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  private ItemAddNewDietButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAnotherDietButton,
      @NonNull MaterialButton addAnotherDietButtonFM, @NonNull View buttonBottomDivider,
      @NonNull ConstraintLayout buttonContainer, @NonNull LinearLayout constraintLayout) {
    this.rootView = rootView;
    this.addAnotherDietButton = addAnotherDietButton;
    this.addAnotherDietButtonFM = addAnotherDietButtonFM;
    this.buttonBottomDivider = buttonBottomDivider;
    this.buttonContainer = buttonContainer;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewDietButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewDietButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, comes back. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.item_add_new_diet_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order and stop at the first failure. Example: if addAnotherDietButtonFM is
   * missing, addAnotherDietButton is found, then the block exits with id =
   * R.id.addAnotherDietButtonFM, and buttonBottomDivider and buttonContainer are never searched.
   */
  @NonNull
  public static ItemAddNewDietButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addAnotherDietButton;
      MaterialButton addAnotherDietButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherDietButton == null) {
        break missingId;
      }

      id = R.id.addAnotherDietButtonFM;
      MaterialButton addAnotherDietButtonFM = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherDietButtonFM == null) {
        break missingId;
      }

      id = R.id.buttonBottomDivider;
      View buttonBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Taken by casting the root rather than by id lookup. A root that is not a LinearLayout
      // throws ClassCastException here, after all four children were found.
      LinearLayout constraintLayout = (LinearLayout) rootView;

      return new ItemAddNewDietButtonBinding((LinearLayout) rootView, addAnotherDietButton,
          addAnotherDietButtonFM, buttonBottomDivider, buttonContainer, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
