/*
 * Binds a frame whose only child is an included action button layout, exposing that child as a
 * nested binding rather than as a plain view. bind finds the child by id, wraps it with
 * LayoutDietDetailsActionButtonBinding.bind and stores the result. Callers then reach the button's
 * inner views through actionButton.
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

import pl.garrofen.R;

/**
 * Holds the views of item_diet_details_action_button, an action button row under the diet calendar.
 */
public final class ItemDietDetailsActionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding object rather than a view, built from the child found under the id
   * actionButton.
   */
  @NonNull
  public final LayoutDietDetailsActionButtonBinding actionButton;

  private ItemDietDetailsActionButtonBinding(@NonNull FrameLayout rootView, @NonNull LayoutDietDetailsActionButtonBinding actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diet_details_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietDetailsActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      // Fetched as a plain View because only its id is checked here; its inner views are resolved
      // by the nested bind on the next line.
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      LayoutDietDetailsActionButtonBinding actionButtonBinding = LayoutDietDetailsActionButtonBinding.bind(actionButton);

      // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
      return new ItemDietDetailsActionButtonBinding((FrameLayout) rootView, actionButtonBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
