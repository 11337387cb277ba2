/*
 * Binds item_consent_logo, a FrameLayout holding one ImageView. inflate creates the tree, and bind
 * looks up the image by id before building the instance.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for the item_consent_logo layout. Every field is non-null once bind returns.
 */
public final class ItemConsentLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  private ItemConsentLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and carries
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attachment, if asked for, happens through
    // addView below.
    View root = inflater.inflate(R.layout.item_consent_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentLogoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logo;
      // Searches the root's children for R.id.logo. A null result breaks out of the block and is
      // reported by resource name.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // All lookups have passed at this point. A root that is not a FrameLayout fails this cast
      // with ClassCastException.
      return new ItemConsentLogoBinding((FrameLayout) rootView, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
