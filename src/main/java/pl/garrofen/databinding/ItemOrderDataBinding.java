/*
 * Inflates or wraps the item_order_data layout and keeps its LinearLayout root and three TextViews
 * as fields, so callers need no lookups of their own. Both inflate overloads end in bind, which
 * finds each child by id and builds the instance through the private constructor, or throws when a
 * child is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of item_order_data, a label and value row of the order details.
 */
public final class ItemOrderDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView value;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ItemOrderDataBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView status, @NonNull TextView value) {
    this.rootView = rootView;
    this.description = description;
    this.status = status;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach false, so the inflater can take layout params from it while
    // the add stays here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first missing view, and id then still holds that view's id
    // for the message, so a missing status yields a message ending in a name of the form
    // package:id/status.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemOrderDataBinding((LinearLayout) rootView, description, status, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
