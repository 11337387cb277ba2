/*
 * Binds the fragment_login layout, whose root is a ScrollView, to nine child views: two
 * LinearLayouts, an ImageView, several TextViews, a FrameLayout and a LoadingButton. inflate
 * builds the view tree and passes it to bind. bind resolves each child by id in the same order as
 * the fields, and the private constructor stores them once. Callers read the public final fields
 * directly, and getRoot supplies the ScrollView to whatever hosts the screen.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.LoadingButton;

/**
 * Binding for the fragment_login layout. Every field is non-null once bind returns.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final FrameLayout loginInputWrapper;

  @NonNull
  public final LoadingButton nextButton;

  @NonNull
  public final TextView resetPasswordLabel;

  @NonNull
  public final LinearLayout placeFirstOrderOrderGroup;

  @NonNull
  public final TextView placeFirstOrderOrder;

  @NonNull
  public final TextView appVersion;

  /**
   * Takes the views in the same order bind finds them. Adding a field means changing this
   * signature, the field list and the lookup sequence together.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout parentLayout,
      @NonNull ImageView logo, @NonNull TextView clientName, @NonNull FrameLayout loginInputWrapper,
      @NonNull LoadingButton nextButton, @NonNull TextView resetPasswordLabel,
      @NonNull LinearLayout placeFirstOrderOrderGroup, @NonNull TextView placeFirstOrderOrder,
      @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.logo = logo;
    this.clientName = clientName;
    this.loginInputWrapper = loginInputWrapper;
    this.nextButton = nextButton;
    this.resetPasswordLabel = resetPasswordLabel;
    this.placeFirstOrderOrderGroup = placeFirstOrderOrderGroup;
    this.placeFirstOrderOrder = placeFirstOrderOrder;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned View is the inflated ScrollView and not the parent.
    // That is what lets bind cast it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // parentLayout is looked up by id like any other child, because findChildViewById searches
      // below the root rather than matching the root itself.
      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.loginInputWrapper;
      FrameLayout loginInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginInputWrapper == null) {
        break missingId;
      }

      id = R.id.nextButton;
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordLabel;
      TextView resetPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLabel == null) {
        break missingId;
      }

      // placeFirstOrderOrderGroup and placeFirstOrderOrder are separate ids, and both must be
      // present. A layout holding only the text view still fails at the group lookup.
      id = R.id.placeFirstOrderOrderGroup;
      LinearLayout placeFirstOrderOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeFirstOrderOrderGroup == null) {
        break missingId;
      }

      id = R.id.placeFirstOrderOrder;
      TextView placeFirstOrderOrder = ViewBindings.findChildViewById(rootView, id);
      if (placeFirstOrderOrder == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // Reached only once all nine lookups are non-null. A root of any other class than ScrollView
      // throws ClassCastException here instead of the NullPointerException below.
      return new FragmentLoginBinding((ScrollView) rootView, parentLayout, logo, clientName,
          loginInputWrapper, nextButton, resetPasswordLabel, placeFirstOrderOrderGroup,
          placeFirstOrderOrder, appVersion);
    }
    // id still holds the last id tried. If appVersion alone is missing, the name resolved here
    // ends in id/appVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
