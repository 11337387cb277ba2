/*
 * Binds the payment screen under a FrameLayout root. Its views are a toolbar, a content layout, a
 * logo, texts for the order number, description and price, a pay button, a privacy-policy text and
 * a progress bar. The inflate overloads build this tree and hand its root to bind, which looks up
 * all nine children by id in a fixed order before calling the private constructor. A failed lookup
 * ends bind with an exception naming that id, so a holder always has every field set.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * There are no setters; content is written onto the referenced views, and the references
 * themselves never change after construction.
 */
public final class FragmentStripePaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * contentLayout is found by its own id, just like any view it contains. Every lookup starts from
   * the root, so nesting does not affect whether a child is found.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView price;

  @NonNull
  public final MaterialButton buttonPay;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentStripePaymentBinding(@NonNull FrameLayout rootView, @NonNull CustomToolbar toolbar, @NonNull LinearLayout contentLayout, @NonNull ImageView logo, @NonNull TextView orderNumberText, @NonNull TextView descriptionText, @NonNull TextView price, @NonNull MaterialButton buttonPay, @NonNull TextView privacyPolicyText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.logo = logo;
    this.orderNumberText = orderNumberText;
    this.descriptionText = descriptionText;
    this.price = price;
    this.buttonPay = buttonPay;
    this.privacyPolicyText = privacyPolicyText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStripePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStripePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, when given, only supplies layout parameters, and
    // addView below attaches the root if asked.
    View root = inflater.inflate(R.layout.fragment_stripe_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStripePaymentBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, and each break leaves the block with id set to the
    // first absent child. Example: if only buttonPay is missing, six lookups succeed, the seventh
    // breaks, and privacyPolicyText and progressBar are never searched.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      MaterialButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentStripePaymentBinding((FrameLayout) rootView, toolbar, contentLayout, logo, orderNumberText, descriptionText, price, buttonPay, privacyPolicyText, progressBar);
    }
    // getResourceName gives the id in package:type/entry form, and the message appends that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
