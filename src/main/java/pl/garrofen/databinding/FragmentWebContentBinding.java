/*
 * Gives typed access to the toolbar and progress-showing web view of the fragment_web_content
 * layout. inflate builds the view tree and passes it to bind, which finds both children and wraps
 * them with the LinearLayout root. bind throws if either child is absent, so callers never get a
 * binding with a null field.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for the fragment_web_content layout. Every field is non-null once bind returns.
 */
public final class FragmentWebContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Declared as ProgressWebView, so the view found under R.id.webView must be of that type. A view
   * of another type makes the typed lookup fail with ClassCastException.
   */
  @NonNull
  public final ProgressWebView webView;

  private FragmentWebContentBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sizes the root's layout params. The explicit addView below attaches
    // it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebContentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after toolbar and webView are both found. The LinearLayout cast is the last
      // check that can fail.
      return new FragmentWebContentBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
