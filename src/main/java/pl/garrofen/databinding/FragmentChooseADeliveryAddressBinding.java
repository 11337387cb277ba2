/*
 * Binds the fragment_choose_a_delivery_address layout to a web view, a tab layout, a toolbar and a
 * ViewPager2. inflate creates the tree, optionally adds it to a parent, and hands it to bind,
 * which must find all four ids before the private constructor runs.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Holds typed references to the views of R.layout.fragment_choose_a_delivery_address, whose root is a
 * LinearLayout; bind throws before construction if any listed view is absent.
 */
public final class FragmentChooseADeliveryAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebView infoDeliveryAddress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private FragmentChooseADeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView infoDeliveryAddress, @NonNull TabLayout tabLayout, @NonNull CustomToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.infoDeliveryAddress = infoDeliveryAddress;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored.
   */
  @NonNull
  public static FragmentChooseADeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseADeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; parent, when non-null, only shapes the root's layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_choose_a_delivery_address, parent, false);
    // Adds the root by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root containing only tabLayout and toolbar fails on the first lookup, and the
   * message names R.id.infoDeliveryAddress.
   */
  @NonNull
  public static FragmentChooseADeliveryAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.infoDeliveryAddress;
      // ProgressWebView is an app class; the generic lookup is cast at this assignment, so a
      // different view type under this id throws ClassCastException instead of yielding null.
      ProgressWebView infoDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups passed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentChooseADeliveryAddressBinding((LinearLayout) rootView, infoDeliveryAddress, tabLayout, toolbar, viewPager);
    }
    // Resolves the failing id to its resource name; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
