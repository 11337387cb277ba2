/*
 * Binds item_button_select, a FrameLayout root holding an ImageView, a TextView and a LinearLayout
 * under ids arrowNext, selectText and viewButtonSelect. inflate builds the tree and bind looks up
 * the three ids in that order. It constructs the binding only when all three are present, and
 * otherwise throws a NullPointerException naming the first one not found.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for item_button_select, the choose button row.
 */
public final class ItemButtonSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final TextView selectText;

  /**
   * A LinearLayout inside the root, distinct from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout viewButtonSelect;

  private ItemButtonSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowNext, @NonNull TextView selectText, @NonNull LinearLayout viewButtonSelect) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.selectText = selectText;
    this.viewButtonSelect = viewButtonSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the result is the inflated FrameLayout, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.item_button_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrowNext;
      // If both arrowNext and selectText were missing, only arrowNext is reported, since it is
      // checked first.
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.selectText;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.viewButtonSelect;
      LinearLayout viewButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonSelect == null) {
        break missingId;
      }

      // All three views were found; the only remaining failure is a root that is not a
      // FrameLayout.
      return new ItemButtonSelectBinding((FrameLayout) rootView, arrowNext, selectText, viewButtonSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
