/*
 * Wraps an item_spinner_input row whose LinearLayout root holds two text views, spinnerContent and
 * spinnerContentBottom. A caller gets an instance from inflate or from bind on an existing view.
 * bind resolves both ids and returns the binding only when both exist; otherwise it throws, naming
 * the one that was missing.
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
 * One row of the address form's spinners and suggestion lists.
 */
public final class ItemSpinnerInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerContent;

  @NonNull
  public final TextView spinnerContentBottom;

  private ItemSpinnerInputBinding(@NonNull LinearLayout rootView, @NonNull TextView spinnerContent, @NonNull TextView spinnerContentBottom) {
    this.rootView = rootView;
    this.spinnerContent = spinnerContent;
    this.spinnerContentBottom = spinnerContentBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root even when parent is given.
    View root = inflater.inflate(R.layout.item_spinner_input, parent, false);
    // Adds the row to parent only when asked to; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerInputBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return, with id left at the lookup that failed.
    missingId: {
      id = R.id.spinnerContent;
      TextView spinnerContent = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContent == null) {
        break missingId;
      }

      id = R.id.spinnerContentBottom;
      // Matched only among descendants of rootView, so an id on the root itself would not count.
      TextView spinnerContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContentBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSpinnerInputBinding((LinearLayout) rootView, spinnerContent, spinnerContentBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
