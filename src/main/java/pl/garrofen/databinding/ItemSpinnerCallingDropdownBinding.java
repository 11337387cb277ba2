/*
 * Gives typed access to dropdownFlag and dropdownNumber in the item_spinner_calling_dropdown
 * layout. Inflation and binding are split: the inflate overloads create the view tree and pass it
 * to bind, which can also wrap a tree created elsewhere. bind checks the two ids in order and
 * fails fast with the missing id's name.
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
 * A view binding class for the layout file item_spinner_calling_dropdown.xml.
 */
public final class ItemSpinnerCallingDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropdownFlag;

  @NonNull
  public final TextView dropdownNumber;

  private ItemSpinnerCallingDropdownBinding(@NonNull LinearLayout rootView, @NonNull ImageView dropdownFlag, @NonNull TextView dropdownNumber) {
    this.rootView = rootView;
    this.dropdownFlag = dropdownFlag;
    this.dropdownNumber = dropdownNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerCallingDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerCallingDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the returned view is the dropdown row itself rather than
    // parent.
    View root = inflater.inflate(R.layout.item_spinner_calling_dropdown, parent, false);
    // parent is nullable in the signature, but this branch calls addView on it, so attachToParent
    // true requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerCallingDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropdownFlag;
      // Only descendants of rootView are searched; a root that is not a ViewGroup yields null here
      // and leads to the error path.
      ImageView dropdownFlag = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFlag == null) {
        break missingId;
      }

      id = R.id.dropdownNumber;
      TextView dropdownNumber = ViewBindings.findChildViewById(rootView, id);
      if (dropdownNumber == null) {
        break missingId;
      }

      // Runs only when both views were found.
      return new ItemSpinnerCallingDropdownBinding((LinearLayout) rootView, dropdownFlag, dropdownNumber);
    }
    // Reached only through a break, and each break follows an assignment to id, so id always holds
    // the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
