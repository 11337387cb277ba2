/*
 * Binds the fragment_menu layout to typed fields: its root LinearLayout, the error view and the
 * frame layout. inflate inflates the layout without attaching it, adds it to the parent only if
 * asked, then passes the root to bind. bind looks up each child by id and builds the binding only
 * when both are found; otherwise it throws a NullPointerException naming the missing resource.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Wraps fragment_menu: the holder of the day menu pager and its error view.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentErrorView menuErrorView;

  @NonNull
  public final FrameLayout menuFragmentLayout;

  private FragmentMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ContentErrorView menuErrorView, @NonNull FrameLayout menuFragmentLayout) {
    this.rootView = rootView;
    this.menuErrorView = menuErrorView;
    this.menuFragmentLayout = menuFragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes this call return the layout's own root rather than the
    // parent, so bind gets the view it expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still holds the view that was not
    // found, and the message below names it.
    missingId: {
      id = R.id.menuErrorView;
      ContentErrorView menuErrorView = ViewBindings.findChildViewById(rootView, id);
      if (menuErrorView == null) {
        break missingId;
      }

      id = R.id.menuFragmentLayout;
      FrameLayout menuFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuFragmentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new FragmentMenuBinding((LinearLayout) rootView, menuErrorView, menuFragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
