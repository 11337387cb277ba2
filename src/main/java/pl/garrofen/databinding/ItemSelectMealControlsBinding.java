/*
 * Turns the item_select_meal_controls layout into typed fields: inflate builds the view tree and
 * passes its root to bind, which finds one text view and two image views by id and stores them
 * with the root in an immutable holder. The root must be a ConstraintLayout, and
 * menuControlsParent is that same root object, not a child. A root inflated elsewhere can go
 * straight to bind, and either path fails at once on a missing view instead of leaving a null
 * field.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

public final class ItemSelectMealControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonExpandCollapseAll;

  @NonNull
  public final ImageView buttonGridView;

  @NonNull
  public final ImageView buttonListView;

  @NonNull
  public final ConstraintLayout menuControlsParent;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private ItemSelectMealControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonExpandCollapseAll, @NonNull ImageView buttonGridView,
      @NonNull ImageView buttonListView, @NonNull ConstraintLayout menuControlsParent) {
    this.rootView = rootView;
    this.buttonExpandCollapseAll = buttonExpandCollapseAll;
    this.buttonGridView = buttonGridView;
    this.buttonListView = buttonListView;
    this.menuControlsParent = menuControlsParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMealControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMealControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params, and attaching
    // separately below keeps the returned view the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_select_meal_controls, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMealControlsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in this order, so when several views are absent the first one in this list is
    // the one named.
    missingId: {
      id = R.id.buttonExpandCollapseAll;
      TextView buttonExpandCollapseAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandCollapseAll == null) {
        break missingId;
      }

      id = R.id.buttonGridView;
      ImageView buttonGridView = ViewBindings.findChildViewById(rootView, id);
      if (buttonGridView == null) {
        break missingId;
      }

      id = R.id.buttonListView;
      ImageView buttonListView = ViewBindings.findChildViewById(rootView, id);
      if (buttonListView == null) {
        break missingId;
      }

      // Root and menuControlsParent are one object; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout menuControlsParent = (ConstraintLayout) rootView;

      return new ItemSelectMealControlsBinding((ConstraintLayout) rootView,
          buttonExpandCollapseAll, buttonGridView, buttonListView, menuControlsParent);
    }
    // Reports only the first missing id, e.g. "Missing required view with ID:
    // pl.garrofen:id/buttonGridView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
