/*
 * Binds the item_controls_filter layout: a TextView and three ImageViews found by id, plus a
 * menuControlsParent field that is the ConstraintLayout root itself. inflate creates the tree and
 * calls bind. bind checks the four ids in order and throws NullPointerException with the resource
 * name of the first missing id.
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

public final class ItemControlsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView even though its name starts with button, and the three fields below are
   * ImageViews, so none of these four expose MaterialButton methods.
   */
  @NonNull
  public final TextView buttonExpandCollapseAll;

  @NonNull
  public final ImageView buttonFilter;

  @NonNull
  public final ImageView buttonGridView;

  @NonNull
  public final ImageView buttonListView;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout menuControlsParent;

  private ItemControlsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonExpandCollapseAll, @NonNull ImageView buttonFilter,
      @NonNull ImageView buttonGridView, @NonNull ImageView buttonListView,
      @NonNull ConstraintLayout menuControlsParent) {
    this.rootView = rootView;
    this.buttonExpandCollapseAll = buttonExpandCollapseAll;
    this.buttonFilter = buttonFilter;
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
  public static ItemControlsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. A true attachToParent adds
    // it to parent afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_controls_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as buttonExpandCollapseAll, buttonFilter, buttonGridView, buttonListView. Example:
   * if buttonGridView and buttonListView are both missing, the exception names buttonGridView and
   * buttonListView is never searched.
   */
  @NonNull
  public static ItemControlsFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonExpandCollapseAll;
      TextView buttonExpandCollapseAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandCollapseAll == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      ImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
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

      // This cast happens before the constructor call, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout menuControlsParent = (ConstraintLayout) rootView;

      return new ItemControlsFilterBinding((ConstraintLayout) rootView, buttonExpandCollapseAll,
          buttonFilter, buttonGridView, buttonListView, menuControlsParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
