/*
 * Binds fragment_news_details, a detail screen with a toolbar, a scrolling container, an image,
 * date and title texts, a content web view, a progress bar and an error view. Callers use inflate
 * for a new view tree or bind for one that already exists. Both end in bind, which resolves the
 * eight children in a fixed order and passes them to the private constructor only when all are
 * present. The fields are final, so one instance always refers to the same views.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.base.ui.view.webview.ContentWebView;

/**
 * A view binding class for the layout file fragment_news_details.xml.
 */
public final class FragmentNewsDetailsBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final NestedScrollView newsDetailsChildLayout;

  @NonNull
  public final ImageView newsDetailsImageView;

  @NonNull
  public final TextView newsDateTextView;

  @NonNull
  public final TextView newsTitleTextView;

  @NonNull
  public final ContentWebView newsWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Stores the references without checking them; bind has already rejected any null lookup before
   * calling here.
   */
  private FragmentNewsDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ContentErrorView errorView, @NonNull NestedScrollView newsDetailsChildLayout, @NonNull ImageView newsDetailsImageView, @NonNull TextView newsDateTextView, @NonNull TextView newsTitleTextView, @NonNull ContentWebView newsWebView, @NonNull ProgressBar progressBar, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.newsDetailsChildLayout = newsDetailsChildLayout;
    this.newsDetailsImageView = newsDetailsImageView;
    this.newsDateTextView = newsDateTextView;
    this.newsTitleTextView = newsTitleTextView;
    this.newsWebView = newsWebView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attachment; the caller is responsible for
    // adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order and stop at the first null, so only one missing view is
    // ever reported. If both newsWebView and toolbar were absent, the message would name
    // newsWebView because it is checked sixth and toolbar eighth.
    missingId: {
      id = R.id.errorView;
      // findChildViewById searches below rootView, so a root that itself carries this id does not
      // satisfy the lookup.
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.newsDetailsChildLayout;
      NestedScrollView newsDetailsChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsChildLayout == null) {
        break missingId;
      }

      id = R.id.newsDetailsImageView;
      ImageView newsDetailsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsImageView == null) {
        break missingId;
      }

      id = R.id.newsDateTextView;
      TextView newsDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsDateTextView == null) {
        break missingId;
      }

      id = R.id.newsTitleTextView;
      TextView newsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTextView == null) {
        break missingId;
      }

      id = R.id.newsWebView;
      ContentWebView newsWebView = ViewBindings.findChildViewById(rootView, id);
      if (newsWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class fails here
      // with ClassCastException instead of the missing-view error.
      return new FragmentNewsDetailsBinding((ConstraintLayout) rootView, errorView, newsDetailsChildLayout, newsDetailsImageView, newsDateTextView, newsTitleTextView, newsWebView, progressBar, toolbar);
    }
    // id was set right before the failing check, so the name always matches the view that broke
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
