/*
 * Wraps the marker-details bottom sheet layout so callers reach its root and fifteen child views
 * through typed final fields instead of repeated findViewById calls. Control runs from inflate to
 * bind to the private constructor. inflate builds the view tree from the layout resource, and bind
 * looks up each child by ID under the root. The binding is built only when every child is present.
 * A missing child ends in a NullPointerException that names the resource, so a layout that drops
 * or renames one of these IDs fails when it is bound.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.webview.ContentWebView;

/**
 * A view binding class for the layout file fragment_marker_details_bottom_sheet.xml.
 */
public final class FragmentMarkerDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot; it is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor, so a binding's references
   * never change; each holds the view found under the root by the matching R.id name.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ContentWebView note;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final TextView openingHoursHeader;

  @NonNull
  public final ConstraintLayout openingHoursSection;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberHeader;

  @NonNull
  public final ConstraintLayout phoneSection;

  @NonNull
  public final TextView pickupPointAddress;

  @NonNull
  public final TextView pickupPointName;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final TextView websiteHeader;

  @NonNull
  public final ConstraintLayout websiteSection;

  @NonNull
  public final TextView websiteUrl;

  /**
   * Private, so bind is the only way to get an instance and every instance has passed bind's null
   * checks; the arguments are stored unchanged, one per field.
   */
  private FragmentMarkerDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout mainContainer,
      @NonNull ContentWebView note, @NonNull TextView openingHours,
      @NonNull TextView openingHoursHeader, @NonNull ConstraintLayout openingHoursSection,
      @NonNull TextView phoneNumber, @NonNull TextView phoneNumberHeader,
      @NonNull ConstraintLayout phoneSection, @NonNull TextView pickupPointAddress,
      @NonNull TextView pickupPointName, @NonNull MaterialButton selectButton,
      @NonNull TextView websiteHeader, @NonNull ConstraintLayout websiteSection,
      @NonNull TextView websiteUrl) {
    this.rootView = rootView;
    this.close = close;
    this.mainContainer = mainContainer;
    this.note = note;
    this.openingHours = openingHours;
    this.openingHoursHeader = openingHoursHeader;
    this.openingHoursSection = openingHoursSection;
    this.phoneNumber = phoneNumber;
    this.phoneNumberHeader = phoneNumberHeader;
    this.phoneSection = phoneSection;
    this.pickupPointAddress = pickupPointAddress;
    this.pickupPointName = pickupPointName;
    this.selectButton = selectButton;
    this.websiteHeader = websiteHeader;
    this.websiteSection = websiteSection;
    this.websiteUrl = websiteUrl;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * API on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMarkerDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkerDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
    // rather than parent; parent, when given, still supplies the layout parameters for that root,
    // and the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_marker_details_bottom_sheet, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in alphabetical order of their names, so with several missing only the first
   * is reported; if both phoneSection and websiteUrl are absent, the message names phoneSection.
   * rootView must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentMarkerDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup break out to the shared throw below; id always
    // holds the ID of the lookup just attempted, which is the missing one when the block exits
    // early.
    missingId: {
      id = R.id.close;
      // The result type is inferred from the local's declared type, so a view of a different class
      // under this ID fails the cast here instead of returning null.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.note;
      ContentWebView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.openingHours;
      TextView openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.openingHoursHeader;
      TextView openingHoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursHeader == null) {
        break missingId;
      }

      id = R.id.openingHoursSection;
      ConstraintLayout openingHoursSection = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursSection == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberHeader;
      TextView phoneNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHeader == null) {
        break missingId;
      }

      id = R.id.phoneSection;
      ConstraintLayout phoneSection = ViewBindings.findChildViewById(rootView, id);
      if (phoneSection == null) {
        break missingId;
      }

      id = R.id.pickupPointAddress;
      TextView pickupPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointAddress == null) {
        break missingId;
      }

      id = R.id.pickupPointName;
      TextView pickupPointName = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointName == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.websiteHeader;
      TextView websiteHeader = ViewBindings.findChildViewById(rootView, id);
      if (websiteHeader == null) {
        break missingId;
      }

      id = R.id.websiteSection;
      ConstraintLayout websiteSection = ViewBindings.findChildViewById(rootView, id);
      if (websiteSection == null) {
        break missingId;
      }

      id = R.id.websiteUrl;
      TextView websiteUrl = ViewBindings.findChildViewById(rootView, id);
      if (websiteUrl == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentMarkerDetailsBottomSheetBinding((ConstraintLayout) rootView, close,
          mainContainer, note, openingHours, openingHoursHeader, openingHoursSection, phoneNumber,
          phoneNumberHeader, phoneSection, pickupPointAddress, pickupPointName, selectButton,
          websiteHeader, websiteSection, websiteUrl);
    }
    // Control arrives here only through a break, since the block ends in a return, so id is the
    // missing view's ID; getResourceName turns it into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent note view, for example, yields a message ending in id/note.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
