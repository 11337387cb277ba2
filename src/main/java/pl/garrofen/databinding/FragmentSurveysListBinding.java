/*
 * Gives typed access to the views of the fragment_surveys_list layout: a progress bar, an error
 * view, a list, a swipe-refresh container and a toolbar. Both inflate overloads build the tree and
 * end in bind, which does every lookup and is the only caller of the private constructor. bind can
 * also wrap a tree inflated elsewhere. A binding is returned only when all five children are
 * found; otherwise bind throws before any instance exists.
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
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * A view binding class for the layout file fragment_surveys_list.xml.
 */
public final class FragmentSurveysListBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ContentErrorView surveysListErrorView;

  @NonNull
  public final RecyclerView surveysListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout surveysListSwipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSurveysListBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull ContentErrorView surveysListErrorView, @NonNull RecyclerView surveysListRecyclerView, @NonNull SwipeRefreshLayout surveysListSwipeRefresh, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.surveysListErrorView = surveysListErrorView;
    this.surveysListRecyclerView = surveysListRecyclerView;
    this.surveysListSwipeRefresh = surveysListSwipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveysListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that fit it. Attaching is
    // done just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_surveys_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveysListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves id set to the view being sought. For example, if progressBar is found
    // but surveysListErrorView is not, id holds R.id.surveysListErrorView when the block is left.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.surveysListErrorView;
      ContentErrorView surveysListErrorView = ViewBindings.findChildViewById(rootView, id);
      if (surveysListErrorView == null) {
        break missingId;
      }

      id = R.id.surveysListRecyclerView;
      RecyclerView surveysListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (surveysListRecyclerView == null) {
        break missingId;
      }

      id = R.id.surveysListSwipeRefresh;
      SwipeRefreshLayout surveysListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (surveysListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSurveysListBinding((ConstraintLayout) rootView, progressBar, surveysListErrorView, surveysListRecyclerView, surveysListSwipeRefresh, toolbar);
    }
    // getResourceName turns the int back into a full name such as package:id/surveysListErrorView,
    // so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
