/*
 * Gives the settings screen typed references to its two switches and its toolbar under a
 * ConstraintLayout root. inflate creates the view tree and calls bind, which finds the three
 * children by id and constructs the holder only when none is missing. The holder keeps no state
 * beyond these final references, so switch state is read and changed on the views themselves.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * A view binding class for the layout file fragment_settings.xml.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial nightModeSwitch;

  /**
   * This switch and nightModeSwitch are distinct views with distinct ids, and nothing in this
   * class links their checked states.
   */
  @NonNull
  public final SwitchMaterial systemModeSwitch;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial nightModeSwitch, @NonNull SwitchMaterial systemModeSwitch, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.nightModeSwitch = nightModeSwitch;
    this.systemModeSwitch = systemModeSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a true attachToParent with a null parent fails at addView
    // rather than here.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.nightModeSwitch;
      SwitchMaterial nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSwitch == null) {
        break missingId;
      }

      id = R.id.systemModeSwitch;
      SwitchMaterial systemModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemModeSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, nightModeSwitch, systemModeSwitch, toolbar);
    }
    // Example: with both switches present but no toolbar, the block exits on the third check and
    // the message names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
