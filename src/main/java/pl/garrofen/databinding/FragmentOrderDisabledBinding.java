/*
 * Binds the three views of fragment_order_disabled, a title, a ProgressWebView for the message and
 * a MaterialButton to close. inflate creates the view tree and delegates to bind, which resolves
 * title, info and closeButton in that order. bind throws for the first of them it cannot find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for fragment_order_disabled, the notice that ordering is disabled: the company's message and a close button.
 */
public final class FragmentOrderDisabledBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so the layout root must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressWebView info;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Reachable only from bind, after all three lookups returned non-null views.
   */
  private FragmentOrderDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull ProgressWebView info,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.info = info;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_order_disabled, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDisabledBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // With title present and both info and closeButton absent, the break happens at info and the
    // message names info.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info;
      ProgressWebView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast runs last, after every child has been found.
      return new FragmentOrderDisabledBinding((LinearLayout) rootView, title, info, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
