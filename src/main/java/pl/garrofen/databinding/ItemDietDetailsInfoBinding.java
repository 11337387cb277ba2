/*
 * Binds a row with clickableIcon, a name text and a value text, all required. inflate creates the
 * row, and bind looks up the three children in that order. bind throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has every field set.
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
 * Holds the views of item_diet_details_info, a label and value row under the diet calendar.
 */
public final class ItemDietDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clickableIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private ItemDietDetailsInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView clickableIcon, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.clickableIcon = clickableIcon;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root. When attachToParent is true, parent must not be
   * null, because addView is called on it directly.
   */
  @NonNull
  public static ItemDietDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diet_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietDetailsInfoBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so the error after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.clickableIcon;
      ImageView clickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickableIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ItemDietDetailsInfoBinding((LinearLayout) rootView, clickableIcon, name, value);
    }
    // Example: a layout lacking the value view passes the first two checks and breaks with id
    // equal to R.id.value, so that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
