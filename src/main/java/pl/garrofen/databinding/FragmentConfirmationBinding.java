/*
 * Binds the fragment_confirmation layout to eight views under a LinearLayout root: an image, three
 * text views, a ProgressWebView, a progress bar and two MaterialButtons. Both inflate overloads
 * finish in bind, and bind is the only path to the private constructor. bind looks the views up in
 * the order the fields are declared and stops at the first absent one, reporting its resource name
 * in a NullPointerException. The returned binding holds only final references, set from the view
 * tree found at bind time.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for fragment_confirmation, the thank-you page after an order: the company logo, the order number, wire transfer or cash data, and the payment or finish button.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it by casting the given root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textThankYouForTheOrder;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final ProgressWebView webWirePaymentData;

  @NonNull
  public final TextView onlinePaymentInfoText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton buttonOpenBrowser;

  @NonNull
  public final MaterialButton buttonEnd;

  /**
   * Arguments arrive in the same order bind checks them, and each is assigned to the field of the
   * same name.
   */
  private FragmentConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logoImage,
      @NonNull TextView textThankYouForTheOrder,
      @NonNull TextView orderNumberText,
      @NonNull ProgressWebView webWirePaymentData,
      @NonNull TextView onlinePaymentInfoText,
      @NonNull ProgressBar progressBar,
      @NonNull MaterialButton buttonOpenBrowser,
      @NonNull MaterialButton buttonEnd) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.textThankYouForTheOrder = textThankYouForTheOrder;
    this.orderNumberText = orderNumberText;
    this.webWirePaymentData = webWirePaymentData;
    this.onlinePaymentInfoText = onlinePaymentInfoText;
    this.progressBar = progressBar;
    this.buttonOpenBrowser = buttonOpenBrowser;
    this.buttonEnd = buttonEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so nothing is attached and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind requires. When
    // attachToParent is true, the root is added to a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.textThankYouForTheOrder;
      TextView textThankYouForTheOrder = ViewBindings.findChildViewById(rootView, id);
      if (textThankYouForTheOrder == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.webWirePaymentData;
      ProgressWebView webWirePaymentData = ViewBindings.findChildViewById(rootView, id);
      if (webWirePaymentData == null) {
        break missingId;
      }

      id = R.id.onlinePaymentInfoText;
      TextView onlinePaymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (onlinePaymentInfoText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if buttonOpenBrowser is missing but all six earlier views exist, control breaks
      // here with id equal to R.id.buttonOpenBrowser, and buttonEnd is never looked up.
      id = R.id.buttonOpenBrowser;
      MaterialButton buttonOpenBrowser = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenBrowser == null) {
        break missingId;
      }

      id = R.id.buttonEnd;
      MaterialButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The cast to LinearLayout
      // assumes the layout root has that class.
      return new FragmentConfirmationBinding((LinearLayout) rootView, logoImage, textThankYouForTheOrder, orderNumberText, webWirePaymentData, onlinePaymentInfoText, progressBar, buttonOpenBrowser, buttonEnd);
    }
    // The stored id is turned into its resource name, so the exception message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
