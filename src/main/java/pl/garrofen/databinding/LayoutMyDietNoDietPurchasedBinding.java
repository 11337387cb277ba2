/*
 * Binds the my-diet layout for users with no active diet: a LinearLayout root with a
 * ProgressWebView, a RelativeLayout icon background and a place-order MaterialButton. Both inflate
 * overloads lead to bind. bind checks the three ids in field order and throws a
 * NullPointerException naming the first one it cannot find. Only when all three are found does it
 * build the binding through the private constructor.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Wraps layout_my_diet_no_diet_purchased, shown when the user has no active diet.
 */
public final class LayoutMyDietNoDietPurchasedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ProgressWebView, a separate id from bottomInfo in the has-diets layout, so each layout's
   * web view is looked up under its own id.
   */
  @NonNull
  public final ProgressWebView bottomInfoNoPurchased;

  @NonNull
  public final RelativeLayout noDietPurchasedIconBackground;

  /**
   * A Material Components button; a view under this id that is not a MaterialButton fails the cast
   * in bind.
   */
  @NonNull
  public final MaterialButton placeOrder;

  private LayoutMyDietNoDietPurchasedBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView bottomInfoNoPurchased,
      @NonNull RelativeLayout noDietPurchasedIconBackground, @NonNull MaterialButton placeOrder) {
    this.rootView = rootView;
    this.bottomInfoNoPurchased = bottomInfoNoPurchased;
    this.noDietPurchasedIconBackground = noDietPurchasedIconBackground;
    this.placeOrder = placeOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDietNoDietPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDietNoDietPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; adding to parent happens below, and true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_my_diet_no_diet_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDietNoDietPurchasedBinding bind(@NonNull View rootView) {
    int id;
    // If noDietPurchasedIconBackground and placeOrder are both missing, the message names
    // noDietPurchasedIconBackground because it is checked first.
    missingId: {
      id = R.id.bottomInfoNoPurchased;
      ProgressWebView bottomInfoNoPurchased = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoNoPurchased == null) {
        break missingId;
      }

      id = R.id.noDietPurchasedIconBackground;
      // findChildViewById looks only below rootView and returns null when nothing matches.
      RelativeLayout noDietPurchasedIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (noDietPurchasedIconBackground == null) {
        break missingId;
      }

      id = R.id.placeOrder;
      MaterialButton placeOrder = ViewBindings.findChildViewById(rootView, id);
      if (placeOrder == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMyDietNoDietPurchasedBinding((LinearLayout) rootView, bottomInfoNoPurchased,
          noDietPurchasedIconBackground, placeOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
