/*
 * Binds the fragment_ala_carte_filter layout: a ConstraintLayout root with nineteen
 * MaterialCheckBox filters, a ConstraintLayout named buttonsLayout, clear and save buttons, a
 * NestedScrollView and a CustomToolbar. inflate builds the view tree and hands it to bind. bind
 * looks up every child by id in a fixed order and only then calls the private constructor, so any
 * binding that exists has all twenty-four children. The first absent id stops the lookups and is
 * reported by its resource name.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

public final class FragmentAlaCarteFilterBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields are set once in the constructor and never reassigned, so a binding
   * keeps pointing at the views found when bind ran.
   */
  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * The checkboxes appear in the same order here, in the constructor parameters and in the lookups
   * in bind. All of them share the MaterialCheckBox type, so passing the arguments in the wrong
   * order would still compile but silently swap views; adding or removing one means editing all
   * three places.
   */
  @NonNull
  public final MaterialCheckBox checkboxBestseller;

  @NonNull
  public final MaterialCheckBox checkboxChefSpecial;

  @NonNull
  public final MaterialCheckBox checkboxDairyFree;

  @NonNull
  public final MaterialCheckBox checkboxEasilyDigestible;

  @NonNull
  public final MaterialCheckBox checkboxEatCold;

  @NonNull
  public final MaterialCheckBox checkboxEatHot;

  @NonNull
  public final MaterialCheckBox checkboxFish;

  @NonNull
  public final MaterialCheckBox checkboxForKids;

  @NonNull
  public final MaterialCheckBox checkboxGlutenFree;

  @NonNull
  public final MaterialCheckBox checkboxHighProtein;

  @NonNull
  public final MaterialCheckBox checkboxKeto;

  @NonNull
  public final MaterialCheckBox checkboxLactoseFree;

  @NonNull
  public final MaterialCheckBox checkboxLowGi;

  @NonNull
  public final MaterialCheckBox checkboxMeat;

  @NonNull
  public final MaterialCheckBox checkboxNoSalt;

  @NonNull
  public final MaterialCheckBox checkboxSpicy;

  @NonNull
  public final MaterialCheckBox checkboxSweet;

  @NonNull
  public final MaterialCheckBox checkboxVegan;

  @NonNull
  public final MaterialCheckBox checkboxVegetarian;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * findChildViewById returns a generic type, so the cast to CustomToolbar happens at the
   * assignment in bind; a layout using another view class for this id fails there.
   */
  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before this runs.
   */
  private FragmentAlaCarteFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull MaterialCheckBox checkboxBestseller,
      @NonNull MaterialCheckBox checkboxChefSpecial, @NonNull MaterialCheckBox checkboxDairyFree,
      @NonNull MaterialCheckBox checkboxEasilyDigestible,
      @NonNull MaterialCheckBox checkboxEatCold, @NonNull MaterialCheckBox checkboxEatHot,
      @NonNull MaterialCheckBox checkboxFish, @NonNull MaterialCheckBox checkboxForKids,
      @NonNull MaterialCheckBox checkboxGlutenFree,
      @NonNull MaterialCheckBox checkboxHighProtein, @NonNull MaterialCheckBox checkboxKeto,
      @NonNull MaterialCheckBox checkboxLactoseFree, @NonNull MaterialCheckBox checkboxLowGi,
      @NonNull MaterialCheckBox checkboxMeat, @NonNull MaterialCheckBox checkboxNoSalt,
      @NonNull MaterialCheckBox checkboxSpicy, @NonNull MaterialCheckBox checkboxSweet,
      @NonNull MaterialCheckBox checkboxVegan, @NonNull MaterialCheckBox checkboxVegetarian,
      @NonNull MaterialButton clearButton, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.checkboxBestseller = checkboxBestseller;
    this.checkboxChefSpecial = checkboxChefSpecial;
    this.checkboxDairyFree = checkboxDairyFree;
    this.checkboxEasilyDigestible = checkboxEasilyDigestible;
    this.checkboxEatCold = checkboxEatCold;
    this.checkboxEatHot = checkboxEatHot;
    this.checkboxFish = checkboxFish;
    this.checkboxForKids = checkboxForKids;
    this.checkboxGlutenFree = checkboxGlutenFree;
    this.checkboxHighProtein = checkboxHighProtein;
    this.checkboxKeto = checkboxKeto;
    this.checkboxLactoseFree = checkboxLactoseFree;
    this.checkboxLowGi = checkboxLowGi;
    this.checkboxMeat = checkboxMeat;
    this.checkboxNoSalt = checkboxNoSalt;
    this.checkboxSpicy = checkboxSpicy;
    this.checkboxSweet = checkboxSweet;
    this.checkboxVegan = checkboxVegan;
    this.checkboxVegetarian = checkboxVegetarian;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlaCarteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root ignores any layout parameters that would come from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlaCarteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so that the inflated root comes back
    // instead of parent; it is attached by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_ala_carte_filter, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view. The root must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static FragmentAlaCarteFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error path;
    // only a run in which every lookup succeeds reaches the constructor call.
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, so these views
      // need not be direct children of the root.
      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Order matters for reporting: if two views are absent, the one looked up first is named.
      // For example, with buttonsLayout and checkboxBestseller both missing, only buttonsLayout
      // appears in the message.
      id = R.id.checkboxBestseller;
      MaterialCheckBox checkboxBestseller = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBestseller == null) {
        break missingId;
      }

      id = R.id.checkboxChefSpecial;
      MaterialCheckBox checkboxChefSpecial = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChefSpecial == null) {
        break missingId;
      }

      id = R.id.checkboxDairyFree;
      MaterialCheckBox checkboxDairyFree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDairyFree == null) {
        break missingId;
      }

      id = R.id.checkboxEasilyDigestible;
      MaterialCheckBox checkboxEasilyDigestible = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEasilyDigestible == null) {
        break missingId;
      }

      id = R.id.checkboxEatCold;
      MaterialCheckBox checkboxEatCold = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEatCold == null) {
        break missingId;
      }

      id = R.id.checkboxEatHot;
      MaterialCheckBox checkboxEatHot = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEatHot == null) {
        break missingId;
      }

      id = R.id.checkboxFish;
      MaterialCheckBox checkboxFish = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFish == null) {
        break missingId;
      }

      id = R.id.checkboxForKids;
      MaterialCheckBox checkboxForKids = ViewBindings.findChildViewById(rootView, id);
      if (checkboxForKids == null) {
        break missingId;
      }

      id = R.id.checkboxGlutenFree;
      MaterialCheckBox checkboxGlutenFree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGlutenFree == null) {
        break missingId;
      }

      id = R.id.checkboxHighProtein;
      MaterialCheckBox checkboxHighProtein = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHighProtein == null) {
        break missingId;
      }

      id = R.id.checkboxKeto;
      MaterialCheckBox checkboxKeto = ViewBindings.findChildViewById(rootView, id);
      if (checkboxKeto == null) {
        break missingId;
      }

      id = R.id.checkboxLactoseFree;
      MaterialCheckBox checkboxLactoseFree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLactoseFree == null) {
        break missingId;
      }

      id = R.id.checkboxLowGi;
      MaterialCheckBox checkboxLowGi = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLowGi == null) {
        break missingId;
      }

      id = R.id.checkboxMeat;
      MaterialCheckBox checkboxMeat = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMeat == null) {
        break missingId;
      }

      id = R.id.checkboxNoSalt;
      MaterialCheckBox checkboxNoSalt = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoSalt == null) {
        break missingId;
      }

      id = R.id.checkboxSpicy;
      MaterialCheckBox checkboxSpicy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSpicy == null) {
        break missingId;
      }

      id = R.id.checkboxSweet;
      MaterialCheckBox checkboxSweet = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSweet == null) {
        break missingId;
      }

      id = R.id.checkboxVegan;
      MaterialCheckBox checkboxVegan = ViewBindings.findChildViewById(rootView, id);
      if (checkboxVegan == null) {
        break missingId;
      }

      id = R.id.checkboxVegetarian;
      MaterialCheckBox checkboxVegetarian = ViewBindings.findChildViewById(rootView, id);
      if (checkboxVegetarian == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so it is reported missing only when every earlier id
      // resolved.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. rootView is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException even though every child was
      // found.
      return new FragmentAlaCarteFilterBinding((ConstraintLayout) rootView, buttonsLayout,
          checkboxBestseller, checkboxChefSpecial, checkboxDairyFree, checkboxEasilyDigestible,
          checkboxEatCold, checkboxEatHot, checkboxFish, checkboxForKids, checkboxGlutenFree,
          checkboxHighProtein, checkboxKeto, checkboxLactoseFree, checkboxLowGi, checkboxMeat,
          checkboxNoSalt, checkboxSpicy, checkboxSweet, checkboxVegan, checkboxVegetarian,
          clearButton, saveButton, scrollView, toolbar);
    }
    // id still holds the last value assigned, which belongs to the lookup that returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric id, so a missing toolbar, for
    // example, is reported with an entry name of toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
