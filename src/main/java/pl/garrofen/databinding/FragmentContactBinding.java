/*
 * Binds the fragment_contact layout, rooted in a ConstraintLayout, to seventeen typed views. These
 * are four text views, six ImageViews (a logo, a map image and four pin images), a ContentWebView,
 * a ContentErrorView, a RecyclerView, a NestedScrollView, a FrameLayout, a progress bar and a
 * toolbar. inflate creates the view tree and defers to bind, and bind can also be used on an
 * existing root. bind calls the private constructor only when all seventeen ids resolve, so a
 * returned binding never has null fields.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;
import pl.garrofen.base.ui.view.webview.ContentWebView;

/**
 * A view binding class for the layout file fragment_contact.xml.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  /**
   * One of six ImageView fields. The logo and the map image are separate from the four pin images
   * declared below.
   */
  @NonNull
  public final ImageView companyLogoImageView;

  @NonNull
  public final TextView openHoursTextView;

  @NonNull
  public final ContentWebView contactDetailsWebView;

  @NonNull
  public final ContentErrorView contactErrorView;

  @NonNull
  public final ImageView contactMapView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final NestedScrollView contactScrollLayout;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * The four pin ImageViews are bound individually, each under its own id, so each can be set on
   * its own.
   */
  @NonNull
  public final ImageView pinInlineDotImageView;

  @NonNull
  public final ImageView pinInlineImageView;

  @NonNull
  public final ImageView pinOutlineDotImageView;

  @NonNull
  public final ImageView pinOutlineImageView;

  @NonNull
  public final TextView postCodeTownTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textSectionContactDetails;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Parameter order mirrors field declaration order and the lookup order in bind. Changing one
   * list without the others would swap same-typed arguments, such as the six ImageViews, without
   * any compile error.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTextView, @NonNull ImageView companyLogoImageView, @NonNull TextView openHoursTextView, @NonNull ContentWebView contactDetailsWebView, @NonNull ContentErrorView contactErrorView, @NonNull ImageView contactMapView, @NonNull RecyclerView contactRecyclerView, @NonNull NestedScrollView contactScrollLayout, @NonNull FrameLayout mapContainer, @NonNull ImageView pinInlineDotImageView, @NonNull ImageView pinInlineImageView, @NonNull ImageView pinOutlineDotImageView, @NonNull ImageView pinOutlineImageView, @NonNull TextView postCodeTownTextView, @NonNull ProgressBar progressBar, @NonNull TextView textSectionContactDetails, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.companyLogoImageView = companyLogoImageView;
    this.openHoursTextView = openHoursTextView;
    this.contactDetailsWebView = contactDetailsWebView;
    this.contactErrorView = contactErrorView;
    this.contactMapView = contactMapView;
    this.contactRecyclerView = contactRecyclerView;
    this.contactScrollLayout = contactScrollLayout;
    this.mapContainer = mapContainer;
    this.pinInlineDotImageView = pinInlineDotImageView;
    this.pinInlineImageView = pinInlineImageView;
    this.pinOutlineDotImageView = pinOutlineDotImageView;
    this.pinOutlineImageView = pinOutlineImageView;
    this.postCodeTownTextView = postCodeTownTextView;
    this.progressBar = progressBar;
    this.textSectionContactDetails = textSectionContactDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return type: callers get a ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root rather than parent.
    // attachToParent true then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // message and throw below.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.companyLogoImageView;
      ImageView companyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoImageView == null) {
        break missingId;
      }

      id = R.id.openHoursTextView;
      TextView openHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (openHoursTextView == null) {
        break missingId;
      }

      id = R.id.contactDetailsWebView;
      ContentWebView contactDetailsWebView = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsWebView == null) {
        break missingId;
      }

      id = R.id.contactErrorView;
      ContentErrorView contactErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contactErrorView == null) {
        break missingId;
      }

      id = R.id.contactMapView;
      // The generic lookup is assigned to an ImageView local, so a view of another class under
      // this id fails here with a ClassCastException, not the NullPointerException below.
      ImageView contactMapView = ViewBindings.findChildViewById(rootView, id);
      if (contactMapView == null) {
        break missingId;
      }

      id = R.id.contactRecyclerView;
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.contactScrollLayout;
      NestedScrollView contactScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactScrollLayout == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Example: if only pinInlineDotImageView is absent, the nine earlier lookups succeed, id
      // becomes R.id.pinInlineDotImageView, and the remaining seven ids are never checked.
      id = R.id.pinInlineDotImageView;
      ImageView pinInlineDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinInlineDotImageView == null) {
        break missingId;
      }

      id = R.id.pinInlineImageView;
      ImageView pinInlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinInlineImageView == null) {
        break missingId;
      }

      id = R.id.pinOutlineDotImageView;
      ImageView pinOutlineDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinOutlineDotImageView == null) {
        break missingId;
      }

      id = R.id.pinOutlineImageView;
      ImageView pinOutlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinOutlineImageView == null) {
        break missingId;
      }

      id = R.id.postCodeTownTextView;
      TextView postCodeTownTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCodeTownTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textSectionContactDetails;
      TextView textSectionContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (textSectionContactDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass. The ConstraintLayout cast is the last step
      // here that can fail.
      return new FragmentContactBinding((ConstraintLayout) rootView, addressTextView, companyLogoImageView, openHoursTextView, contactDetailsWebView, contactErrorView, contactMapView, contactRecyclerView, contactScrollLayout, mapContainer, pinInlineDotImageView, pinInlineImageView, pinOutlineDotImageView, pinOutlineImageView, postCodeTownTextView, progressBar, textSectionContactDetails, toolbar);
    }
    // Resolves the numeric id into a name of the form package:id/entry so the message is readable.
    // This uses the resources of the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
