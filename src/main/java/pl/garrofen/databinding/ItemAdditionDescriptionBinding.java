/*
 * Gives typed access to the image, its card container and the content web view of the
 * item_addition_description layout. inflate builds the tree and passes it to bind, which finds all
 * three children under a LinearLayout root. A missing child makes bind throw instead of returning
 * a partly filled binding.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import pl.garrofen.base.ui.view.webview.ContentWebView;

import pl.garrofen.R;

public final class ItemAdditionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A separate card found by ID inside the LinearLayout root. It must be a MaterialCardView for
   * the typed lookup to succeed.
   */
  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final ContentWebView webView;

  private ItemAdditionDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull MaterialCardView imageContainer, @NonNull ContentWebView webView) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_addition_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, imageContainer, webView. For example, when only webView is absent, id is
    // left on R.id.webView as the block is exited.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      ContentWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before any mismatch in the root's
      // type.
      return new ItemAdditionDescriptionBinding((LinearLayout) rootView, image, imageContainer, webView);
    }
    // Only a break reaches this point, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
