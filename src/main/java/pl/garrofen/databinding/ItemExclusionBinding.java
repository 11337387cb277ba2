/*
 * Binds an exclusion row: a checkbox, clickContainer and a title text. bind checks the three
 * children in that order and passes them with the root to the private constructor. The first
 * absent child stops bind with an exception naming its id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for item_exclusion, one exclusion group with its checkbox.
 */
public final class ItemExclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Stored apart from checkbox; this class attaches no listeners to either one.
   */
  @NonNull
  public final LinearLayout clickContainer;

  @NonNull
  public final TextView title;

  private ItemExclusionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull LinearLayout clickContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clickContainer = clickContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. When attaching is requested, addView does it, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.item_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExclusionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      // Example: if the layout has clickContainer and title but no checkbox, binding breaks at
      // this first check and reports checkbox.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clickContainer;
      LinearLayout clickContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemExclusionBinding((LinearLayout) rootView, checkbox, clickContainer, title);
    }
    // getResourceName can itself throw Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
