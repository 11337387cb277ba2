/*
 * Gives typed, non-null access to the nine child views of the fragment_auto_pay layout under a
 * FrameLayout root. They are a toolbar, a NestedScrollView, a logo, and the orderNumberText,
 * descriptionText, price and choosePaymentForm text views. The gatewayCategories view and a
 * progress bar complete the set. Both inflate overloads end in bind, which resolves the nine
 * children by ID in that order and constructs the binding only if all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.teldator.autopay.sdk.views.categories.APGatewayCategoriesView;

public final class FragmentAutoPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView choosePaymentForm;

  @NonNull
  public final APGatewayCategoriesView gatewayCategories;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Four TextView parameters sit side by side, so swapping two in bind compiles but binds the
   * wrong views. Keep this order matched to that call.
   */
  private FragmentAutoPayBinding(@NonNull FrameLayout rootView, @NonNull CustomToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull ImageView logo, @NonNull TextView orderNumberText, @NonNull TextView descriptionText, @NonNull TextView price, @NonNull TextView choosePaymentForm, @NonNull APGatewayCategoriesView gatewayCategories, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.logo = logo;
    this.orderNumberText = orderNumberText;
    this.descriptionText = descriptionText;
    this.price = price;
    this.choosePaymentForm = choosePaymentForm;
    this.gatewayCategories = gatewayCategories;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. A non-null parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_auto_pay, parent, false);
    // If attaching is asked for with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path reports the right view. With only
    // gatewayCategories missing, seven lookups pass, the message names the gatewayCategories ID,
    // and progressBar is never looked up.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.choosePaymentForm;
      TextView choosePaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentForm == null) {
        break missingId;
      }

      id = R.id.gatewayCategories;
      // The result is cast to APGatewayCategoriesView on assignment. A view with this ID of a
      // different type throws ClassCastException rather than taking the missing-ID path.
      APGatewayCategoriesView gatewayCategories = ViewBindings.findChildViewById(rootView, id);
      if (gatewayCategories == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new FragmentAutoPayBinding((FrameLayout) rootView, toolbar, scrollView, logo, orderNumberText, descriptionText, price, choosePaymentForm, gatewayCategories, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
