/*
 * Binds the fragment_choose_caloric layout, rooted in a LinearLayout, to five views: a
 * ProgressWebView, a ContentErrorView, a progress bar, a RecyclerView and a toolbar. Inflation
 * goes through inflate and then bind, and bind may also be called on a root inflated elsewhere.
 * Construction happens only after all five lookups succeed, so no field of a returned binding is
 * null.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for fragment_choose_caloric: the groups of diet variants and the choose button.
 */
public final class FragmentChooseCaloricBinding implements ViewBinding {
  /**
   * getRoot exposes this with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebView bottomInfo;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentChooseCaloricBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView bottomInfo, @NonNull ContentErrorView errorView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCaloricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCaloricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only to build layout params. Attaching happens on the next
    // lines, so that inflate returns the layout root instead of the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_caloric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCaloricBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomInfo;
      ProgressWebView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several views are missing. For example, if
      // both recyclerview and toolbar are absent, the message names recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChooseCaloricBinding((LinearLayout) rootView, bottomInfo, errorView, progressBar, recyclerview, toolbar);
    }
    // getResourceName yields the full resource name, of the form package:id/entry, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
