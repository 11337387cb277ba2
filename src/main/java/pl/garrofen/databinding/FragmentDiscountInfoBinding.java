/*
 * Binds the fragment_discount_info layout, a MaterialCardView root with two required children.
 * inflate builds the tree and calls bind. bind finds discountImage and then newsWebView, and
 * throws NullPointerException naming whichever is missing first.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Wraps fragment_discount_info, one discount banner on the home screen.
 */
public final class FragmentDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView discountImage;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView newsWebView;

  private FragmentDiscountInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView discountImage, @NonNull TextView newsWebView) {
    this.rootView = rootView;
    this.discountImage = discountImage;
    this.newsWebView = newsWebView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the card to parent afterwards only on request. parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.fragment_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discountImage;
      // If this lookup fails, id stays at R.id.discountImage and newsWebView is never searched.
      ImageView discountImage = ViewBindings.findChildViewById(rootView, id);
      if (discountImage == null) {
        break missingId;
      }

      id = R.id.newsWebView;
      TextView newsWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsWebView == null) {
        break missingId;
      }

      // The root cast to MaterialCardView comes after both lookups, so a wrong root type is
      // reported only when both children exist.
      return new FragmentDiscountInfoBinding((MaterialCardView) rootView, discountImage,
          newsWebView);
    }
    // The message carries the resource name rather than the raw integer, e.g. one ending in
    // id/newsWebView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
