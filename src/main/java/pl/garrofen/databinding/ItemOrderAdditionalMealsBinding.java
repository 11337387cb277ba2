/*
 * Inflates item_order_additional_meals, or binds an existing view of it, exposing the
 * ConstraintLayout root and one MaterialButton. bind makes a single id lookup and either returns
 * the binding or throws a NullPointerException naming that id.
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

public final class ItemOrderAdditionalMealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers reach the button directly, and the reference stays fixed for the
   * life of the binding.
   */
  @NonNull
  public final MaterialButton orderMoreButton;

  private ItemOrderAdditionalMealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton orderMoreButton) {
    this.rootView = rootView;
    this.orderMoreButton = orderMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root has no parent to build layout params
   * from and stays detached until the caller adds it.
   */
  @NonNull
  public static ItemOrderAdditionalMealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAdditionalMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_additional_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAdditionalMealsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.orderMoreButton;
      // findChildViewById searches below rootView, so this id must belong to a child, not to the
      // root itself.
      MaterialButton orderMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (orderMoreButton == null) {
        break missingId;
      }

      return new ItemOrderAdditionalMealsBinding((ConstraintLayout) rootView, orderMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
