/*
 * Wraps one addition row so its single name label can be reached as a field. inflate creates the
 * row and hands the root to bind. bind finds the label and returns the binding, or throws with the
 * label's resource name when the layout lacks it.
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
 * Wraps item_menu_addition, one addition ordered for the day.
 */
public final class ItemMenuAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionName;

  private ItemMenuAdditionBinding(@NonNull LinearLayout rootView, @NonNull TextView additionName) {
    this.rootView = rootView;
    this.additionName = additionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; when attachToParent is true, the row is added afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAdditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so when the block is left early, id can only hold
      // R.id.additionName.
      id = R.id.additionName;
      TextView additionName = ViewBindings.findChildViewById(rootView, id);
      if (additionName == null) {
        break missingId;
      }

      return new ItemMenuAdditionBinding((LinearLayout) rootView, additionName);
    }
    // getResourceName turns the integer ID into its "package:type/entry" name, so the message
    // shows the layout's ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
