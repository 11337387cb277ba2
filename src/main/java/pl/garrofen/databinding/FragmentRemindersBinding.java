/*
 * Binds the fragment_reminders layout into one object holding twenty views below the root, the
 * toolbar among them: containers, images, switches, a recycler and a time text. inflate builds the
 * tree from the layout and delegates to bind, and bind can also take a tree inflated elsewhere.
 * bind walks the ids in a fixed order, from the toolbar through each container, image and switch
 * group, and returns a new instance only when every one is found. A single absent id ends binding
 * with a NullPointerException carrying its resource name, so callers never see a half-filled
 * binding. The fields are final and set once; the instance keeps no other state.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for the fragment_reminders layout. Every field is non-null once bind returns.
 */
public final class FragmentRemindersBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Bound together with problemsImage but, unlike the other groups, with no switch of its own in
   * this binding.
   */
  @NonNull
  public final LinearLayout problemsContainer;

  @NonNull
  public final ImageView problemsImage;

  @NonNull
  public final LinearLayout remindEatMealsContainer;

  @NonNull
  public final ImageView eatMealsImage;

  @NonNull
  public final SwitchMaterial eatMealsSwitch;

  /**
   * Looked up between eatMealsSwitch and remindRateMealsContainer. bind sets no adapter or layout
   * manager; those are left to the caller.
   */
  @NonNull
  public final RecyclerView remindsMealRecycler;

  @NonNull
  public final LinearLayout remindRateMealsContainer;

  @NonNull
  public final ImageView rateMealsImage;

  @NonNull
  public final SwitchMaterial rateMealsSwitch;

  @NonNull
  public final ImageView rateFoodIcon;

  @NonNull
  public final TextView rateFoodTime;

  /**
   * endingOrderImage and endingOrderSwitch are the one image-and-switch pair without a container
   * field of their own. bind looks them up between rateFoodTime and remindDeliveryContainer.
   */
  @NonNull
  public final ImageView endingOrderImage;

  @NonNull
  public final SwitchMaterial endingOrderSwitch;

  @NonNull
  public final LinearLayout remindDeliveryContainer;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final SwitchMaterial deliverySwitch;

  @NonNull
  public final LinearLayout remindSelectDishContainer;

  @NonNull
  public final ImageView selectDishImage;

  @NonNull
  public final SwitchMaterial selectDishSwitch;

  /**
   * Takes twenty-one parameters, the root first. Positions must match the call in bind, where
   * several share the types ImageView, LinearLayout and SwitchMaterial, so a swap would compile
   * and bind the wrong view to a field.
   */
  private FragmentRemindersBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull LinearLayout problemsContainer, @NonNull ImageView problemsImage, @NonNull LinearLayout remindEatMealsContainer, @NonNull ImageView eatMealsImage, @NonNull SwitchMaterial eatMealsSwitch, @NonNull RecyclerView remindsMealRecycler, @NonNull LinearLayout remindRateMealsContainer, @NonNull ImageView rateMealsImage, @NonNull SwitchMaterial rateMealsSwitch, @NonNull ImageView rateFoodIcon, @NonNull TextView rateFoodTime, @NonNull ImageView endingOrderImage, @NonNull SwitchMaterial endingOrderSwitch, @NonNull LinearLayout remindDeliveryContainer, @NonNull ImageView deliveryImage, @NonNull SwitchMaterial deliverySwitch, @NonNull LinearLayout remindSelectDishContainer, @NonNull ImageView selectDishImage, @NonNull SwitchMaterial selectDishSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.problemsContainer = problemsContainer;
    this.problemsImage = problemsImage;
    this.remindEatMealsContainer = remindEatMealsContainer;
    this.eatMealsImage = eatMealsImage;
    this.eatMealsSwitch = eatMealsSwitch;
    this.remindsMealRecycler = remindsMealRecycler;
    this.remindRateMealsContainer = remindRateMealsContainer;
    this.rateMealsImage = rateMealsImage;
    this.rateMealsSwitch = rateMealsSwitch;
    this.rateFoodIcon = rateFoodIcon;
    this.rateFoodTime = rateFoodTime;
    this.endingOrderImage = endingOrderImage;
    this.endingOrderSwitch = endingOrderSwitch;
    this.remindDeliveryContainer = remindDeliveryContainer;
    this.deliveryImage = deliveryImage;
    this.deliverySwitch = deliverySwitch;
    this.remindSelectDishContainer = remindSelectDishContainer;
    this.selectDishImage = selectDishImage;
    this.selectDishSwitch = selectDishSwitch;
  }

  /**
   * Returns the root that bind cast and stored, the same view that inflate created or that was
   * passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params. attachToParent is handled afterwards by
   * addView, which needs a non-null parent when it is true.
   */
  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in exactly this order, so if both toolbar and deliverySwitch are absent, the
      // exception names only the toolbar id.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.problemsContainer;
      LinearLayout problemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (problemsContainer == null) {
        break missingId;
      }

      id = R.id.problemsImage;
      // Every lookup searches from rootView, not from the container found just before, so nesting
      // inside problemsContainer is not required by bind.
      ImageView problemsImage = ViewBindings.findChildViewById(rootView, id);
      if (problemsImage == null) {
        break missingId;
      }

      id = R.id.remindEatMealsContainer;
      LinearLayout remindEatMealsContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindEatMealsContainer == null) {
        break missingId;
      }

      id = R.id.eatMealsImage;
      ImageView eatMealsImage = ViewBindings.findChildViewById(rootView, id);
      if (eatMealsImage == null) {
        break missingId;
      }

      id = R.id.eatMealsSwitch;
      SwitchMaterial eatMealsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eatMealsSwitch == null) {
        break missingId;
      }

      // Only the presence and class of the recycler are checked here; an empty list in it is no
      // concern of bind.
      id = R.id.remindsMealRecycler;
      RecyclerView remindsMealRecycler = ViewBindings.findChildViewById(rootView, id);
      if (remindsMealRecycler == null) {
        break missingId;
      }

      id = R.id.remindRateMealsContainer;
      LinearLayout remindRateMealsContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindRateMealsContainer == null) {
        break missingId;
      }

      id = R.id.rateMealsImage;
      ImageView rateMealsImage = ViewBindings.findChildViewById(rootView, id);
      if (rateMealsImage == null) {
        break missingId;
      }

      id = R.id.rateMealsSwitch;
      SwitchMaterial rateMealsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rateMealsSwitch == null) {
        break missingId;
      }

      id = R.id.rateFoodIcon;
      ImageView rateFoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateFoodIcon == null) {
        break missingId;
      }

      id = R.id.rateFoodTime;
      TextView rateFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (rateFoodTime == null) {
        break missingId;
      }

      id = R.id.endingOrderImage;
      ImageView endingOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (endingOrderImage == null) {
        break missingId;
      }

      id = R.id.endingOrderSwitch;
      SwitchMaterial endingOrderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (endingOrderSwitch == null) {
        break missingId;
      }

      id = R.id.remindDeliveryContainer;
      LinearLayout remindDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.deliveryImage;
      ImageView deliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImage == null) {
        break missingId;
      }

      id = R.id.deliverySwitch;
      SwitchMaterial deliverySwitch = ViewBindings.findChildViewById(rootView, id);
      if (deliverySwitch == null) {
        break missingId;
      }

      id = R.id.remindSelectDishContainer;
      LinearLayout remindSelectDishContainer = ViewBindings.findChildViewById(rootView, id);
      if (remindSelectDishContainer == null) {
        break missingId;
      }

      id = R.id.selectDishImage;
      ImageView selectDishImage = ViewBindings.findChildViewById(rootView, id);
      if (selectDishImage == null) {
        break missingId;
      }

      id = R.id.selectDishSwitch;
      SwitchMaterial selectDishSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectDishSwitch == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentRemindersBinding((LinearLayout) rootView, toolbar, problemsContainer, problemsImage, remindEatMealsContainer, eatMealsImage, eatMealsSwitch, remindsMealRecycler, remindRateMealsContainer, rateMealsImage, rateMealsSwitch, rateFoodIcon, rateFoodTime, endingOrderImage, endingOrderSwitch, remindDeliveryContainer, deliveryImage, deliverySwitch, remindSelectDishContainer, selectDishImage, selectDishSwitch);
    }
    // Runs only after a break. id still holds the failed lookup's id, and getResourceName maps it
    // to a package:type/entry name that is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
