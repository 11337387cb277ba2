/*
 * Binds item_card_web_view: a MaterialCardView root containing the app's ContentWebView under id
 * webView. inflate creates the tree and bind returns a binding when that view exists. Otherwise
 * bind throws a NullPointerException with the view's resource name.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ContentWebView;

/**
 * Holds the views of item_card_web_view, a card with HTML text.
 */
public final class ItemCardWebViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as ContentWebView. A different view class under this id raises ClassCastException at
   * the lookup.
   */
  @NonNull
  public final ContentWebView webView;

  private ItemCardWebViewBinding(@NonNull MaterialCardView rootView, @NonNull ContentWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_card_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      ContentWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView, matching the return type of getRoot.
      return new ItemCardWebViewBinding((MaterialCardView) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
