/*
 * Wraps one row of a "more" list with two images and a text label. inflate creates the row from
 * its layout, attaches it when asked, and passes the root to bind. bind requires all three
 * children and returns a binding around the ConstraintLayout root.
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

/**
 * A view binding class for the layout file item_more.xml.
 */
public final class ItemMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * icon and imageView are both ImageViews and differ only by ID, so swapping the IDs in the
   * layout would swap which view each field refers to.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView moreItemTextView;

  private ItemMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull ImageView imageView, @NonNull TextView moreItemTextView) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView = imageView;
    this.moreItemTextView = moreItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order is icon, imageView, moreItemTextView; if imageView is missing, id is R.id.imageView
      // when the block is left.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.moreItemTextView;
      TextView moreItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreItemTextView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast.
      return new ItemMoreBinding((ConstraintLayout) rootView, icon, imageView, moreItemTextView);
    }
    // getResourceName gives the full "package:type/entry" form, which is appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
