/*
 * Wraps the item_bottom_info layout: a FrameLayout root holding the app's ProgressWebView under id
 * bottomInfo. inflate creates the tree and bind looks up that single view, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for item_bottom_info, an information text row.
 */
public final class ItemBottomInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ProgressWebView. A view of another class under this id fails the lookup with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ProgressWebView bottomInfo;

  private ItemBottomInfoBinding(@NonNull FrameLayout rootView, @NonNull ProgressWebView bottomInfo) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.item_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomInfo;
      ProgressWebView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new ItemBottomInfoBinding((FrameLayout) rootView, bottomInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
