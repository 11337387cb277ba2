/*
 * Wraps the additions heading row and exposes its title text as additionsHeader. inflate builds
 * the row from its layout and passes it to bind. bind requires that one child and throws a
 * NullPointerException naming it if the layout lacks it.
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
 * Wraps item_menu_addition_header, the heading above the day's additions.
 */
public final class ItemMenuAdditionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionsHeader;

  private ItemMenuAdditionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionsHeader) {
    this.rootView = rootView;
    this.additionsHeader = additionsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAdditionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAdditionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below via addView instead of through the inflater; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_menu_addition_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAdditionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block report this ID if the view is
      // absent.
      id = R.id.additionsHeader;
      TextView additionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionsHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ItemMenuAdditionHeaderBinding((LinearLayout) rootView, additionsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
