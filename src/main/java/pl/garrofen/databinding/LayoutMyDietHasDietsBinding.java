/*
 * Binds the my-diet layout for users with diets: a LinearLayout root holding a ViewPager of diet
 * pages, a CustomPageIndicator, a RecyclerView of menu items and a ProgressWebView. inflate builds
 * the tree and calls bind. bind looks up bottomInfo, dietsViewPager, menuRecycler and
 * pageIndicator in that order and fails on the first absent one. The binding does not connect the
 * pager to the indicator or set any adapter, so callers must do that themselves.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomPageIndicator;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Wraps layout_my_diet_has_diets: the diet cards, their page indicator, the menu tiles and the company info.
 */
public final class LayoutMyDietHasDietsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ProgressWebView from the app's own view package; the lookup only needs a view of this class
   * under the id.
   */
  @NonNull
  public final ProgressWebView bottomInfo;

  @NonNull
  public final ViewPager dietsViewPager;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final CustomPageIndicator pageIndicator;

  /**
   * Private and called only from bind, after all four views have been found.
   */
  private LayoutMyDietHasDietsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView bottomInfo, @NonNull ViewPager dietsViewPager,
      @NonNull RecyclerView menuRecycler, @NonNull CustomPageIndicator pageIndicator) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.dietsViewPager = dietsViewPager;
    this.menuRecycler = menuRecycler;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDietHasDietsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDietHasDietsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view, so attachToParent alone decides; true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_my_diet_has_diets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDietHasDietsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out with id still set lets the code after the block report exactly which view was
    // missing.
    missingId: {
      id = R.id.bottomInfo;
      ProgressWebView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.dietsViewPager;
      ViewPager dietsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dietsViewPager == null) {
        break missingId;
      }

      id = R.id.menuRecycler;
      // Like every lookup here, the result is cast to the declared type, so a plain ViewGroup
      // under this id throws ClassCastException rather than the missing-id exception.
      RecyclerView menuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      CustomPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutMyDietHasDietsBinding((LinearLayout) rootView, bottomInfo, dietsViewPager,
          menuRecycler, pageIndicator);
    }
    // Resolves the missing id to its resource name for the message, or throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
