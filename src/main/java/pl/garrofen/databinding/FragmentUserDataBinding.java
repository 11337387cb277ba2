/*
 * Gives typed access to the views of the fragment_user_data layout. Two included sections are
 * exposed as their own nested bindings rather than as raw views. inflate builds the tree and
 * passes it to bind, which looks up eight children in order, wraps the two included ones, and
 * builds the binding only when every lookup succeeds. A missing child makes bind throw, naming the
 * first ID it could not find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Binding for the fragment_user_data layout. Every field is non-null once bind returns.
 */
public final class FragmentUserDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final LinearLayout userDataLayout;

  /**
   * A nested binding over the included basic user data section; its own children are reached
   * through it, not through this class.
   */
  @NonNull
  public final LayoutBasicUserDataBinding basicUserDataLayout;

  @NonNull
  public final CheckBox billingCheckBox;

  /**
   * A nested binding over the included billing section, built from the view found under
   * R.id.billingLayout.
   */
  @NonNull
  public final LayoutBillingBinding billingLayout;

  @NonNull
  public final Button save;

  private FragmentUserDataBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar,
      @NonNull ProgressBar progressBar, @NonNull ContentErrorView errorView,
      @NonNull LinearLayout userDataLayout, @NonNull LayoutBasicUserDataBinding basicUserDataLayout,
      @NonNull CheckBox billingCheckBox, @NonNull LayoutBillingBinding billingLayout,
      @NonNull Button save) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.userDataLayout = userDataLayout;
    this.basicUserDataLayout = basicUserDataLayout;
    this.billingCheckBox = billingCheckBox;
    this.billingLayout = billingLayout;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDataBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      // The included section is first found as a plain View, so its null check runs before any
      // typed binding is built from it.
      id = R.id.basicUserDataLayout;
      View basicUserDataLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (basicUserDataLayoutView == null) {
        break missingId;
      }
      // id still holds R.id.basicUserDataLayout here. If this nested bind throws, the exception
      // comes from that call and not from this method's own message.
      LayoutBasicUserDataBinding basicUserDataLayout = LayoutBasicUserDataBinding.bind(basicUserDataLayoutView);

      id = R.id.billingCheckBox;
      CheckBox billingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (billingCheckBox == null) {
        break missingId;
      }

      id = R.id.billingLayout;
      View billingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (billingLayoutView == null) {
        break missingId;
      }
      // Like the basic section, the billing view is wrapped by its own binding's bind only after
      // the null check passes.
      LayoutBillingBinding billingLayout = LayoutBillingBinding.bind(billingLayoutView);

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws ClassCastException even
      // when all eight children were found.
      return new FragmentUserDataBinding((LinearLayout) rootView, toolbar, progressBar, errorView,
          userDataLayout, basicUserDataLayout, billingCheckBox, billingLayout, save);
    }
    // For example, if toolbar through userDataLayout are found but basicUserDataLayout is not, the
    // message is built from R.id.basicUserDataLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
