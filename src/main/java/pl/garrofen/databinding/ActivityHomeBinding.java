/*
 * Binds activity_home, whose DrawerLayout root holds the app version text, bottom navigation,
 * logo, two frame containers and the navigation drawer. inflate builds the tree and calls bind,
 * which looks up each child in a fixed order inside one labeled block. The first lookup that
 * returns null leaves the block with its id still set, and the method throws a
 * NullPointerException naming that resource. Only when every view is found is the binding built.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import pl.garrofen.R;

/**
 * Wraps activity_home: the tab hosts with the bottom navigation, the overlay container and the end drawer.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout navHostContainer;

  @NonNull
  public final FrameLayout popupFragmentContainer;

  @NonNull
  public final NavigationView slideNavView;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull TextView appVersion,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView logo, @NonNull FrameLayout navHostContainer,
      @NonNull FrameLayout popupFragmentContainer, @NonNull NavigationView slideNavView) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.logo = logo;
    this.navHostContainer = navHostContainer;
    this.popupFragmentContainer = popupFragmentContainer;
    this.slideNavView = slideNavView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root gets layout params for parent without being added; addView
    // below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it names the view that was missing: if
    // logo is absent, the error names R.id.logo even though appVersion and bottomNavigation were
    // found.
    int id;
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup and cannot be missing; id keeps its
      // previous value here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The field is navHostContainer but the resource id is nav_host_container; renaming that id
      // in the layout makes bind throw.
      id = R.id.nav_host_container;
      FrameLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.popupFragmentContainer;
      FrameLayout popupFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupFragmentContainer == null) {
        break missingId;
      }

      id = R.id.slideNavView;
      NavigationView slideNavView = ViewBindings.findChildViewById(rootView, id);
      if (slideNavView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and drawerLayout return the same
      // object.
      return new ActivityHomeBinding((DrawerLayout) rootView, appVersion, bottomNavigation,
          drawerLayout, logo, navHostContainer, popupFragmentContainer, slideNavView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
