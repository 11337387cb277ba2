/*
 * Binds item_consent_confirm_button, a FrameLayout holding one Button. The inflate overloads
 * create the view, and bind resolves the button by id and builds the instance.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for the item_consent_confirm_button layout. Every field is non-null once bind returns.
 */
public final class ItemConsentConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Reached only from bind, which has already checked confirmButton for null.
   */
  private ItemConsentConfirmButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the view is added by addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_consent_confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentConfirmButtonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root is another type.
      return new ItemConsentConfirmButtonBinding((FrameLayout) rootView, confirmButton);
    }
    // If confirmButton is missing, id is R.id.confirmButton, and getResourceName gives its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
