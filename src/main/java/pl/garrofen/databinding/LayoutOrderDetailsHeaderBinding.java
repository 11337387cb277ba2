/*
 * Binds a layout whose root view is itself a single TextView, exposed both as the root and as
 * headerTitle. bind does no child lookup and only checks for null and casts.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.garrofen.R;

/**
 * Holds the views of layout_order_details_header, a section header of the order details.
 */
public final class LayoutOrderDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * Both arguments are the same TextView, passed in twice by bind.
   */
  private LayoutOrderDetailsHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_order_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsHeaderBinding bind(@NonNull View rootView) {
    // Needed because there is no lookup here to fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // headerTitle is the root itself, so a root that is not a TextView throws ClassCastException
    // here.
    TextView headerTitle = (TextView) rootView;
    return new LayoutOrderDetailsHeaderBinding((TextView) rootView, headerTitle);
  }
}
