/*
 * Gives typed access to the item_order_diet_state layout: a name text, a status text, a status
 * container layout and a status icon. inflate creates the views and hands the root to bind, which
 * looks up the four children in declaration order and either returns a binding or throws naming
 * the first missing id. The fields are public and final, so callers read and change the views
 * directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of item_order_diet_state, a state row under the diet calendar.
 */
public final class ItemOrderDietStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageView statusIcon;

  private ItemOrderDietStateBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView status, @NonNull LinearLayout statusContainer, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.name = name;
    this.status = status;
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers that need
   * LinearLayout methods skip a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDietStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDietStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_diet_state, parent, false);
    // Adding after inflation, rather than passing true to the inflater, keeps the result equal to
    // the layout's own root, which bind needs. With true the inflater would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDietStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that was not
    // found. Only that first miss is reported, even if later views are also absent.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ItemOrderDietStateBinding((LinearLayout) rootView, name, status, statusContainer, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
