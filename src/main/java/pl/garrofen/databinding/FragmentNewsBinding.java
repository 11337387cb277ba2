/*
 * Wraps the fragment_news layout so callers reach its error view, recycler, swipe-refresh
 * container and progress bar through typed final fields instead of repeated lookups. Both inflate
 * overloads funnel into bind, which checks every required child before the private constructor
 * runs, so each instance holds all four views. A missing child makes bind throw with that view's
 * resource name.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * A view binding class for the layout file fragment_news.xml.
 */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot hands it back
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentErrorView newsErrorView;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout newsSwipeRefresh;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind (directly or through inflate) is the only way to get an instance, and only
   * after every lookup succeeded.
   */
  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ContentErrorView newsErrorView, @NonNull RecyclerView newsRecyclerView, @NonNull SwipeRefreshLayout newsSwipeRefresh, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.newsErrorView = newsErrorView;
    this.newsRecyclerView = newsRecyclerView;
    this.newsSwipeRefresh = newsSwipeRefresh;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the parent only supplies layout params
    // and the returned view is always the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.newsErrorView;
      ContentErrorView newsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (newsErrorView == null) {
        break missingId;
      }

      id = R.id.newsRecyclerView;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.newsSwipeRefresh;
      SwipeRefreshLayout newsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (newsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if a view whose root is not a ConstraintLayout is passed to
      // bind.
      return new FragmentNewsBinding((ConstraintLayout) rootView, newsErrorView, newsRecyclerView, newsSwipeRefresh, progressBar);
    }
    // Reached only through a break, so id holds the lookup that failed and getResourceName turns
    // it into a readable "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
