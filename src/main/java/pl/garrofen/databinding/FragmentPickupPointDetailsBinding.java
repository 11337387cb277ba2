/*
 * Wraps the fragment_pickup_point_details layout in one object with typed fields: the toolbar, the
 * name and address texts, the note web view, and three sections, each with its header and value
 * texts. inflate produces the view tree and delegates to bind. bind resolves all thirteen
 * descendants by id in declaration order and passes them, with the root, to the private
 * constructor. Any absent id ends binding with a NullPointerException that carries that id's
 * resource name, so no field is ever null. Each section container and the texts inside it are
 * separate fields, so they can be reached independently.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ContentWebView;

/**
 * Holds the views of fragment_pickup_point_details: a pickup point's name, address, note, opening hours, phone and website.
 */
public final class FragmentPickupPointDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView pickupPointName;

  @NonNull
  public final TextView pickupPointAddress;

  @NonNull
  public final ContentWebView note;

  /**
   * Looked up from the root like every other view, not from inside this section, so
   * openingHoursHeader and openingHours are found by id wherever they nest.
   */
  @NonNull
  public final LinearLayout openingHoursSection;

  @NonNull
  public final TextView openingHoursHeader;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final LinearLayout phoneSection;

  @NonNull
  public final TextView phoneNumberHeader;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout websiteSection;

  @NonNull
  public final TextView websiteHeader;

  @NonNull
  public final TextView websiteUrl;

  /**
   * Takes the root plus the thirteen views in the order bind resolves them. It only assigns fields
   * and relies on bind having already rejected nulls.
   */
  private FragmentPickupPointDetailsBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull TextView pickupPointName, @NonNull TextView pickupPointAddress, @NonNull ContentWebView note, @NonNull LinearLayout openingHoursSection, @NonNull TextView openingHoursHeader, @NonNull TextView openingHours, @NonNull LinearLayout phoneSection, @NonNull TextView phoneNumberHeader, @NonNull TextView phoneNumber, @NonNull LinearLayout websiteSection, @NonNull TextView websiteHeader, @NonNull TextView websiteUrl) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pickupPointName = pickupPointName;
    this.pickupPointAddress = pickupPointAddress;
    this.note = note;
    this.openingHoursSection = openingHoursSection;
    this.openingHoursHeader = openingHoursHeader;
    this.openingHours = openingHours;
    this.phoneSection = phoneSection;
    this.phoneNumberHeader = phoneNumberHeader;
    this.phoneNumber = phoneNumber;
    this.websiteSection = websiteSection;
    this.websiteHeader = websiteHeader;
    this.websiteUrl = websiteUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created without being attached. When attachToParent is true it is added with
   * addView afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentPickupPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPointDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so the code after the block can name
    // whichever view broke off binding. For example, with toolbar through note found and
    // openingHoursSection absent, id holds R.id.openingHoursSection and the message names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pickupPointName;
      TextView pickupPointName = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointName == null) {
        break missingId;
      }

      id = R.id.pickupPointAddress;
      TextView pickupPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointAddress == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment. A view of another class under this id therefore fails with ClassCastException,
      // not the missing-view exception.
      id = R.id.note;
      ContentWebView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.openingHoursSection;
      LinearLayout openingHoursSection = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursSection == null) {
        break missingId;
      }

      id = R.id.openingHoursHeader;
      TextView openingHoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursHeader == null) {
        break missingId;
      }

      id = R.id.openingHours;
      TextView openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.phoneSection;
      LinearLayout phoneSection = ViewBindings.findChildViewById(rootView, id);
      if (phoneSection == null) {
        break missingId;
      }

      id = R.id.phoneNumberHeader;
      TextView phoneNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHeader == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.websiteSection;
      LinearLayout websiteSection = ViewBindings.findChildViewById(rootView, id);
      if (websiteSection == null) {
        break missingId;
      }

      id = R.id.websiteHeader;
      TextView websiteHeader = ViewBindings.findChildViewById(rootView, id);
      if (websiteHeader == null) {
        break missingId;
      }

      id = R.id.websiteUrl;
      TextView websiteUrl = ViewBindings.findChildViewById(rootView, id);
      if (websiteUrl == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a root of another type throws
      // ClassCastException here, after all thirteen lookups.
      return new FragmentPickupPointDetailsBinding((LinearLayout) rootView, toolbar, pickupPointName, pickupPointAddress, note, openingHoursSection, openingHoursHeader, openingHours, phoneSection, phoneNumberHeader, phoneNumber, websiteSection, websiteHeader, websiteUrl);
    }
    // Runs only after a break, never after the return above. The fixed text plus the resource name
    // is the whole message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
