/*
 * Wraps a save button row, a FrameLayout root with one MaterialButton under it. inflate produces
 * the row and bind finds saveButton, throwing with its resource name if it is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;

/**
 * Instances are only created through bind, since the constructor is private; saveButton is the
 * single child exposed.
 */
public final class ItemMenuMealsSaveButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  private ItemMenuMealsSaveButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuMealsSaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuMealsSaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, not by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_menu_meals_save_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuMealsSaveButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only this lookup, a break always leaves id at R.id.saveButton.
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemMenuMealsSaveButtonBinding((FrameLayout) rootView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
