/*
 * Gives typed access to the twenty required children of fragment_order: texts, two recyclers, a
 * discounts pager with its page indicator, error and progress views, a scroll container, a
 * swipe-refresh container, a toolbar and two badge includes. Creation always runs through bind,
 * which checks each child in turn and throws for the first one absent. The two badges are not
 * stored as plain views. Bind wraps each in its own ViewPromotionsPercentBinding before the
 * private constructor receives everything.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomPageIndicator;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Binding for fragment_order. promotionsIcon and renewIcon are bindings of included badges, so
 * their icon is reached through those objects.
 */
public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Root of fragment_order; bind casts it to LinearLayout, so the layout root must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addresInfo;

  @NonNull
  public final TextView buttonExpandCollapseAll;

  @NonNull
  public final TextView deliveryMethod;

  @NonNull
  public final RecyclerView dietCategoriesRecycler;

  @NonNull
  public final TextView dietInfo;

  @NonNull
  public final RecyclerView dietListRecycler;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final CustomPageIndicator discountsPageIndicator;

  @NonNull
  public final ViewPager discountsViewPager;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final TextView numbersOfOrders;

  @NonNull
  public final NestedScrollView parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding built from the view with id promotionsIcon; renewIcon below uses the same
   * binding class on a different view, so the two are separate instances with separate child
   * references.
   */
  @NonNull
  public final ViewPromotionsPercentBinding promotionsIcon;

  @NonNull
  public final ViewPromotionsPercentBinding renewIcon;

  @NonNull
  public final LinearLayout repeatOrderLayout;

  @NonNull
  public final TextView repeatOrderName;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Takes the root plus the twenty children in the same order bind resolves them; the two badge
   * arguments are already bindings, not views.
   */
  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView addresInfo, @NonNull TextView buttonExpandCollapseAll, @NonNull TextView deliveryMethod, @NonNull RecyclerView dietCategoriesRecycler, @NonNull TextView dietInfo, @NonNull RecyclerView dietListRecycler, @NonNull LinearLayout discountContainer, @NonNull CustomPageIndicator discountsPageIndicator, @NonNull ViewPager discountsViewPager, @NonNull ContentErrorView errorView, @NonNull TextView numbersOfOrders, @NonNull NestedScrollView parentLayout, @NonNull ProgressBar progressBar, @NonNull ViewPromotionsPercentBinding promotionsIcon, @NonNull ViewPromotionsPercentBinding renewIcon, @NonNull LinearLayout repeatOrderLayout, @NonNull TextView repeatOrderName, @NonNull ImageView shield, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.addresInfo = addresInfo;
    this.buttonExpandCollapseAll = buttonExpandCollapseAll;
    this.deliveryMethod = deliveryMethod;
    this.dietCategoriesRecycler = dietCategoriesRecycler;
    this.dietInfo = dietInfo;
    this.dietListRecycler = dietListRecycler;
    this.discountContainer = discountContainer;
    this.discountsPageIndicator = discountsPageIndicator;
    this.discountsViewPager = discountsViewPager;
    this.errorView = errorView;
    this.numbersOfOrders = numbersOfOrders;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.promotionsIcon = promotionsIcon;
    this.renewIcon = renewIcon;
    this.repeatOrderLayout = repeatOrderLayout;
    this.repeatOrderName = repeatOrderName;
    this.shield = shield;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach getRoot() itself, and no
    // container-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time; attaching happens separately so
    // the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Twenty lookups in a fixed order; the first that returns null ends the block, and the
    // remaining ones are never attempted.
    missingId: {
      id = R.id.addresInfo;
      // findChildViewById looks only below rootView, never at rootView itself.
      TextView addresInfo = ViewBindings.findChildViewById(rootView, id);
      if (addresInfo == null) {
        break missingId;
      }

      id = R.id.buttonExpandCollapseAll;
      TextView buttonExpandCollapseAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandCollapseAll == null) {
        break missingId;
      }

      id = R.id.deliveryMethod;
      TextView deliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethod == null) {
        break missingId;
      }

      id = R.id.dietCategoriesRecycler;
      RecyclerView dietCategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dietCategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.dietInfo;
      TextView dietInfo = ViewBindings.findChildViewById(rootView, id);
      if (dietInfo == null) {
        break missingId;
      }

      id = R.id.dietListRecycler;
      RecyclerView dietListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dietListRecycler == null) {
        break missingId;
      }

      id = R.id.discountContainer;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discountsPageIndicator;
      CustomPageIndicator discountsPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discountsPageIndicator == null) {
        break missingId;
      }

      id = R.id.discountsViewPager;
      ViewPager discountsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (discountsViewPager == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.numbersOfOrders;
      TextView numbersOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (numbersOfOrders == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      NestedScrollView parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotionsIcon;
      // Fetched as a plain View because bind only needs it as the root of the nested binding
      // created next.
      View promotionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionsIcon == null) {
        break missingId;
      }
      // The nested bind runs before the renewIcon lookup, so any exception it throws leaves this
      // method before the later views are checked.
      ViewPromotionsPercentBinding binding_promotionsIcon = ViewPromotionsPercentBinding.bind(promotionsIcon);

      id = R.id.renewIcon;
      View renewIcon = ViewBindings.findChildViewById(rootView, id);
      if (renewIcon == null) {
        break missingId;
      }
      // A second, independent binding for the renewIcon view; promotionsIcon and renewIcon never
      // share child views, because each bind call searches below its own root view.
      ViewPromotionsPercentBinding binding_renewIcon = ViewPromotionsPercentBinding.bind(renewIcon);

      id = R.id.repeatOrderLayout;
      LinearLayout repeatOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrderLayout == null) {
        break missingId;
      }

      id = R.id.repeatOrderName;
      TextView repeatOrderName = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrderName == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twenty lookups succeeded, so a wrong root
      // class surfaces as ClassCastException and not as a missing-view error.
      return new FragmentOrderBinding((LinearLayout) rootView, addresInfo, buttonExpandCollapseAll, deliveryMethod, dietCategoriesRecycler, dietInfo, dietListRecycler, discountContainer, discountsPageIndicator, discountsViewPager, errorView, numbersOfOrders, parentLayout, progressBar, binding_promotionsIcon, binding_renewIcon, repeatOrderLayout, repeatOrderName, shield, swipeRefresh, toolbar);
    }
    // id still holds the value assigned just before the failing check, so for example a missing
    // repeatOrderName is reported by that name even though seventeen earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
