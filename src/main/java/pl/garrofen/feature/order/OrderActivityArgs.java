/*
 * Carries the seven values an order screen is started with, held in one untyped map under fixed
 * string keys. Instances come from fromBundle or fromSavedStateHandle, which both require every
 * key and throw on the first missing one, or from the nested Builder, whose build copies the
 * Builder's map. toBundle and toSavedStateHandle write the same keys back, so a value written by
 * one can be read by the matching from method. Typed getters cast map entries back to their
 * declared types. equals, hashCode and toString walk the seven keys in one fixed order.
 */
package pl.garrofen.feature.order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.garrofen.feature.autopay.ui.model.AutoPayData;
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs;
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs;
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs;
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination;
import pl.garrofen.feature.order.ui.model.UiChooseADiet;
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs;

/**
 * Implements the Navigation NavArgs marker so the navigation library can treat these values as
 * destination arguments. No method outside construction writes the map, so an instance's keys and
 * values stay fixed once it is returned.
 */
public class OrderActivityArgs implements NavArgs {
  /**
   * Raw map from argument name to value. A key can be present with a null value, and equals treats
   * that as different from an absent key. Each of the seven literal key strings is repeated in
   * every method here, so renaming one means changing it everywhere in this class.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the two static from methods use it, and they fill all seven
   * keys before returning.
   */
  private OrderActivityArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the entries, so later setter calls on that Builder do not
   * reach an instance already built, while the value objects themselves are shared.
   */
  private OrderActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the seven values from a Bundle in a fixed order and stops with IllegalArgumentException
   * at the first absent key, so a returned result always holds all seven keys. A key that is
   * present with a null value is accepted and stored as null.
   */
  @SuppressWarnings("unchecked")
  public static OrderActivityArgs fromBundle(Bundle bundle) {
    OrderActivityArgs __result = new OrderActivityArgs();
    // The Bundle needs a class loader that can see the app's argument classes before get
    // unmarshals any Parcelable or Serializable stored in it. Without that, reading a parceled
    // Bundle can fail to find these classes.
    bundle.setClassLoader(OrderActivityArgs.class.getClassLoader());
    if (bundle.containsKey("dietConfigurationFragmentArgs")) {
      DietConfigurationFragmentArgs dietConfigurationFragmentArgs;
      // Both sides of this test are fixed classes, so the branch is decided by the type alone and
      // not by the stored value. The UnsupportedOperationException path is reached only if the
      // type implements neither interface.
      if (Parcelable.class.isAssignableFrom(DietConfigurationFragmentArgs.class) || Serializable.class.isAssignableFrom(DietConfigurationFragmentArgs.class)) {
        // Bundle.get returns Object, so this cast throws ClassCastException if another type was
        // stored under this key. A stored null passes the cast and is kept.
        dietConfigurationFragmentArgs = (DietConfigurationFragmentArgs) bundle.get("dietConfigurationFragmentArgs");
      } else {
        throw new UnsupportedOperationException(DietConfigurationFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
    } else {
      // A missing key aborts the whole read even if later keys are present. The message names only
      // this first missing key.
      throw new IllegalArgumentException("Required argument \"dietConfigurationFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("autoPayData")) {
      AutoPayData autoPayData;
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || Serializable.class.isAssignableFrom(AutoPayData.class)) {
        autoPayData = (AutoPayData) bundle.get("autoPayData");
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("autoPayData", autoPayData);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPayData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderSummaryFragmentArgs")) {
      OrderSummaryFragmentArgs orderSummaryFragmentArgs;
      if (Parcelable.class.isAssignableFrom(OrderSummaryFragmentArgs.class) || Serializable.class.isAssignableFrom(OrderSummaryFragmentArgs.class)) {
        orderSummaryFragmentArgs = (OrderSummaryFragmentArgs) bundle.get("orderSummaryFragmentArgs");
      } else {
        throw new UnsupportedOperationException(OrderSummaryFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"orderSummaryFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("menuPreviewFragmentArgs")) {
      MenuPreviewFragmentArgs menuPreviewFragmentArgs;
      if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
        menuPreviewFragmentArgs = (MenuPreviewFragmentArgs) bundle.get("menuPreviewFragmentArgs");
      } else {
        throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"menuPreviewFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("chooseADeliveryAddressArgs")) {
      ChooseADeliveryAddressArgs chooseADeliveryAddressArgs;
      if (Parcelable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class) || Serializable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class)) {
        chooseADeliveryAddressArgs = (ChooseADeliveryAddressArgs) bundle.get("chooseADeliveryAddressArgs");
      } else {
        throw new UnsupportedOperationException(ChooseADeliveryAddressArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"chooseADeliveryAddressArgs\" is missing and does not have an android:defaultValue");
    }
    // Here the key name and the type differ: the "chooseCaloricArgs" key carries a
    // DietVariantNavigationDestination, and every other method in this class uses the same
    // pairing.
    if (bundle.containsKey("chooseCaloricArgs")) {
      DietVariantNavigationDestination chooseCaloricArgs;
      if (Parcelable.class.isAssignableFrom(DietVariantNavigationDestination.class) || Serializable.class.isAssignableFrom(DietVariantNavigationDestination.class)) {
        chooseCaloricArgs = (DietVariantNavigationDestination) bundle.get("chooseCaloricArgs");
      } else {
        throw new UnsupportedOperationException(DietVariantNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("chooseCaloricArgs", chooseCaloricArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"chooseCaloricArgs\" is missing and does not have an android:defaultValue");
    }
    // The "dietDetailsArgs" key carries a UiChooseADiet. It is checked last, so it is reported
    // missing only when all six keys before it are present.
    if (bundle.containsKey("dietDetailsArgs")) {
      UiChooseADiet dietDetailsArgs;
      if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
        dietDetailsArgs = (UiChooseADiet) bundle.get("dietDetailsArgs");
      } else {
        throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("dietDetailsArgs", dietDetailsArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"dietDetailsArgs\" is missing and does not have an android:defaultValue");
    }
    // Reached only after all seven keys were found, so each getter on this result reads a present
    // key, though the value under it may be null.
    return __result;
  }

  /**
   * Same contract as fromBundle, but over a SavedStateHandle: every key must be present, the first
   * missing one throws, and a key holding null yields null. There is no class loader step and no
   * interface check, so the cast on each read is the only type guard.
   */
  @SuppressWarnings("unchecked")
  public static OrderActivityArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    OrderActivityArgs __result = new OrderActivityArgs();
    if (savedStateHandle.contains("dietConfigurationFragmentArgs")) {
      DietConfigurationFragmentArgs dietConfigurationFragmentArgs;
      // SavedStateHandle.get is generic and unchecked, so this cast is where a value of the wrong
      // type surfaces as ClassCastException.
      dietConfigurationFragmentArgs = (DietConfigurationFragmentArgs) savedStateHandle.get("dietConfigurationFragmentArgs");
      __result.arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
    } else {
      // Uses the same message as fromBundle, so a caller cannot tell from the exception which
      // source was being read.
      throw new IllegalArgumentException("Required argument \"dietConfigurationFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("autoPayData")) {
      AutoPayData autoPayData;
      autoPayData = (AutoPayData) savedStateHandle.get("autoPayData");
      __result.arguments.put("autoPayData", autoPayData);
    } else {
      throw new IllegalArgumentException("Required argument \"autoPayData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("orderSummaryFragmentArgs")) {
      OrderSummaryFragmentArgs orderSummaryFragmentArgs;
      orderSummaryFragmentArgs = (OrderSummaryFragmentArgs) savedStateHandle.get("orderSummaryFragmentArgs");
      __result.arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"orderSummaryFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("menuPreviewFragmentArgs")) {
      MenuPreviewFragmentArgs menuPreviewFragmentArgs;
      menuPreviewFragmentArgs = (MenuPreviewFragmentArgs) savedStateHandle.get("menuPreviewFragmentArgs");
      __result.arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"menuPreviewFragmentArgs\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("chooseADeliveryAddressArgs")) {
      ChooseADeliveryAddressArgs chooseADeliveryAddressArgs;
      chooseADeliveryAddressArgs = (ChooseADeliveryAddressArgs) savedStateHandle.get("chooseADeliveryAddressArgs");
      __result.arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"chooseADeliveryAddressArgs\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("chooseCaloricArgs")) {
      DietVariantNavigationDestination chooseCaloricArgs;
      chooseCaloricArgs = (DietVariantNavigationDestination) savedStateHandle.get("chooseCaloricArgs");
      __result.arguments.put("chooseCaloricArgs", chooseCaloricArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"chooseCaloricArgs\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("dietDetailsArgs")) {
      UiChooseADiet dietDetailsArgs;
      dietDetailsArgs = (UiChooseADiet) savedStateHandle.get("dietDetailsArgs");
      __result.arguments.put("dietDetailsArgs", dietDetailsArgs);
    } else {
      throw new IllegalArgumentException("Required argument \"dietDetailsArgs\" is missing and does not have an android:defaultValue");
    }
    // As with fromBundle, the result holds all seven keys on return.
    return __result;
  }

  /**
   * Getters read straight from the map without checking presence. They return null both for an
   * absent key and for a key mapped to null; equals tells these two cases apart, but the getters
   * do not.
   */
  @SuppressWarnings("unchecked")
  public DietConfigurationFragmentArgs getDietConfigurationFragmentArgs() {
    return (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public AutoPayData getAutoPayData() {
    return (AutoPayData) arguments.get("autoPayData");
  }

  @SuppressWarnings("unchecked")
  public OrderSummaryFragmentArgs getOrderSummaryFragmentArgs() {
    return (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
    return (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
  }

  @SuppressWarnings("unchecked")
  public ChooseADeliveryAddressArgs getChooseADeliveryAddressArgs() {
    return (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
  }

  @SuppressWarnings("unchecked")
  public DietVariantNavigationDestination getChooseCaloricArgs() {
    return (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
  }

  @SuppressWarnings("unchecked")
  public UiChooseADiet getDietDetailsArgs() {
    return (UiChooseADiet) arguments.get("dietDetailsArgs");
  }

  /**
   * Writes each present key into a new Bundle and skips absent ones, so an instance from a from
   * method or from the first Builder constructor yields all seven keys. Each value is stored as a
   * Parcelable if its type implements Parcelable, otherwise as a Serializable.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("dietConfigurationFragmentArgs")) {
      DietConfigurationFragmentArgs dietConfigurationFragmentArgs = (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
      // Null values take the Parcelable branch whatever their type, because
      // Parcelable.class.cast(null) returns null without a type check. putParcelable then stores
      // the key with a null value, which fromBundle accepts and reads back as null.
      if (Parcelable.class.isAssignableFrom(DietConfigurationFragmentArgs.class) || dietConfigurationFragmentArgs == null) {
        __result.putParcelable("dietConfigurationFragmentArgs", Parcelable.class.cast(dietConfigurationFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(DietConfigurationFragmentArgs.class)) {
        // Reached only for a non-null value whose type is Serializable but not Parcelable.
        // putSerializable keeps the value in the Bundle, and Bundle.get in fromBundle returns it.
        __result.putSerializable("dietConfigurationFragmentArgs", Serializable.class.cast(dietConfigurationFragmentArgs));
      } else {
        // Reached only if the type implements neither interface; it stops the conversion partway,
        // and the partly filled Bundle is discarded.
        throw new UnsupportedOperationException(DietConfigurationFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("autoPayData")) {
      AutoPayData autoPayData = (AutoPayData) arguments.get("autoPayData");
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
        __result.putParcelable("autoPayData", Parcelable.class.cast(autoPayData));
      } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
        __result.putSerializable("autoPayData", Serializable.class.cast(autoPayData));
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("orderSummaryFragmentArgs")) {
      OrderSummaryFragmentArgs orderSummaryFragmentArgs = (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
      if (Parcelable.class.isAssignableFrom(OrderSummaryFragmentArgs.class) || orderSummaryFragmentArgs == null) {
        __result.putParcelable("orderSummaryFragmentArgs", Parcelable.class.cast(orderSummaryFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(OrderSummaryFragmentArgs.class)) {
        __result.putSerializable("orderSummaryFragmentArgs", Serializable.class.cast(orderSummaryFragmentArgs));
      } else {
        throw new UnsupportedOperationException(OrderSummaryFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("menuPreviewFragmentArgs")) {
      MenuPreviewFragmentArgs menuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
      if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || menuPreviewFragmentArgs == null) {
        __result.putParcelable("menuPreviewFragmentArgs", Parcelable.class.cast(menuPreviewFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
        __result.putSerializable("menuPreviewFragmentArgs", Serializable.class.cast(menuPreviewFragmentArgs));
      } else {
        throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("chooseADeliveryAddressArgs")) {
      ChooseADeliveryAddressArgs chooseADeliveryAddressArgs = (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
      if (Parcelable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class) || chooseADeliveryAddressArgs == null) {
        __result.putParcelable("chooseADeliveryAddressArgs", Parcelable.class.cast(chooseADeliveryAddressArgs));
      } else if (Serializable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class)) {
        __result.putSerializable("chooseADeliveryAddressArgs", Serializable.class.cast(chooseADeliveryAddressArgs));
      } else {
        throw new UnsupportedOperationException(ChooseADeliveryAddressArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("chooseCaloricArgs")) {
      DietVariantNavigationDestination chooseCaloricArgs = (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
      if (Parcelable.class.isAssignableFrom(DietVariantNavigationDestination.class) || chooseCaloricArgs == null) {
        __result.putParcelable("chooseCaloricArgs", Parcelable.class.cast(chooseCaloricArgs));
      } else if (Serializable.class.isAssignableFrom(DietVariantNavigationDestination.class)) {
        __result.putSerializable("chooseCaloricArgs", Serializable.class.cast(chooseCaloricArgs));
      } else {
        throw new UnsupportedOperationException(DietVariantNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("dietDetailsArgs")) {
      UiChooseADiet dietDetailsArgs = (UiChooseADiet) arguments.get("dietDetailsArgs");
      if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || dietDetailsArgs == null) {
        __result.putParcelable("dietDetailsArgs", Parcelable.class.cast(dietDetailsArgs));
      } else if (Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
        __result.putSerializable("dietDetailsArgs", Serializable.class.cast(dietDetailsArgs));
      } else {
        throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Mirror of toBundle that targets a fresh SavedStateHandle, so the result can be read back with
   * fromSavedStateHandle. set takes any object, so the Parcelable and Serializable branches differ
   * only in the cast, which checks the value's type before it is stored.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("dietConfigurationFragmentArgs")) {
      DietConfigurationFragmentArgs dietConfigurationFragmentArgs = (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
      if (Parcelable.class.isAssignableFrom(DietConfigurationFragmentArgs.class) || dietConfigurationFragmentArgs == null) {
        // A null value again goes through the Parcelable cast, which accepts null. The handle
        // therefore holds the key with a null value, and contains reports the key as present.
        __result.set("dietConfigurationFragmentArgs", Parcelable.class.cast(dietConfigurationFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(DietConfigurationFragmentArgs.class)) {
        __result.set("dietConfigurationFragmentArgs", Serializable.class.cast(dietConfigurationFragmentArgs));
      } else {
        throw new UnsupportedOperationException(DietConfigurationFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("autoPayData")) {
      AutoPayData autoPayData = (AutoPayData) arguments.get("autoPayData");
      if (Parcelable.class.isAssignableFrom(AutoPayData.class) || autoPayData == null) {
        __result.set("autoPayData", Parcelable.class.cast(autoPayData));
      } else if (Serializable.class.isAssignableFrom(AutoPayData.class)) {
        __result.set("autoPayData", Serializable.class.cast(autoPayData));
      } else {
        throw new UnsupportedOperationException(AutoPayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("orderSummaryFragmentArgs")) {
      OrderSummaryFragmentArgs orderSummaryFragmentArgs = (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
      if (Parcelable.class.isAssignableFrom(OrderSummaryFragmentArgs.class) || orderSummaryFragmentArgs == null) {
        __result.set("orderSummaryFragmentArgs", Parcelable.class.cast(orderSummaryFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(OrderSummaryFragmentArgs.class)) {
        __result.set("orderSummaryFragmentArgs", Serializable.class.cast(orderSummaryFragmentArgs));
      } else {
        throw new UnsupportedOperationException(OrderSummaryFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("menuPreviewFragmentArgs")) {
      MenuPreviewFragmentArgs menuPreviewFragmentArgs = (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
      if (Parcelable.class.isAssignableFrom(MenuPreviewFragmentArgs.class) || menuPreviewFragmentArgs == null) {
        __result.set("menuPreviewFragmentArgs", Parcelable.class.cast(menuPreviewFragmentArgs));
      } else if (Serializable.class.isAssignableFrom(MenuPreviewFragmentArgs.class)) {
        __result.set("menuPreviewFragmentArgs", Serializable.class.cast(menuPreviewFragmentArgs));
      } else {
        throw new UnsupportedOperationException(MenuPreviewFragmentArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("chooseADeliveryAddressArgs")) {
      ChooseADeliveryAddressArgs chooseADeliveryAddressArgs = (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
      if (Parcelable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class) || chooseADeliveryAddressArgs == null) {
        __result.set("chooseADeliveryAddressArgs", Parcelable.class.cast(chooseADeliveryAddressArgs));
      } else if (Serializable.class.isAssignableFrom(ChooseADeliveryAddressArgs.class)) {
        __result.set("chooseADeliveryAddressArgs", Serializable.class.cast(chooseADeliveryAddressArgs));
      } else {
        throw new UnsupportedOperationException(ChooseADeliveryAddressArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("chooseCaloricArgs")) {
      DietVariantNavigationDestination chooseCaloricArgs = (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
      if (Parcelable.class.isAssignableFrom(DietVariantNavigationDestination.class) || chooseCaloricArgs == null) {
        __result.set("chooseCaloricArgs", Parcelable.class.cast(chooseCaloricArgs));
      } else if (Serializable.class.isAssignableFrom(DietVariantNavigationDestination.class)) {
        __result.set("chooseCaloricArgs", Serializable.class.cast(chooseCaloricArgs));
      } else {
        throw new UnsupportedOperationException(DietVariantNavigationDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("dietDetailsArgs")) {
      UiChooseADiet dietDetailsArgs = (UiChooseADiet) arguments.get("dietDetailsArgs");
      if (Parcelable.class.isAssignableFrom(UiChooseADiet.class) || dietDetailsArgs == null) {
        __result.set("dietDetailsArgs", Parcelable.class.cast(dietDetailsArgs));
      } else if (Serializable.class.isAssignableFrom(UiChooseADiet.class)) {
        __result.set("dietDetailsArgs", Serializable.class.cast(dietDetailsArgs));
      } else {
        throw new UnsupportedOperationException(UiChooseADiet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Two instances are equal only when, for each of the seven keys in turn, both have the key or
   * both lack it, and the two values are equal or both null. The checks run in field order and
   * return at the first difference.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rejects null and any object of another runtime class before the cast
    // below can fail.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OrderActivityArgs that = (OrderActivityArgs) object;
    // Presence is compared first because the getters return null for an absent key. Without this
    // check, an instance missing a key would equal one that holds null under that key.
    if (arguments.containsKey("dietConfigurationFragmentArgs") != that.arguments.containsKey("dietConfigurationFragmentArgs")) {
      return false;
    }
    // Null-safe value comparison: when this side is null, the other side must also be null;
    // otherwise the value type's own equals decides.
    if (getDietConfigurationFragmentArgs() != null ? !getDietConfigurationFragmentArgs().equals(that.getDietConfigurationFragmentArgs()) : that.getDietConfigurationFragmentArgs() != null) {
      return false;
    }
    if (arguments.containsKey("autoPayData") != that.arguments.containsKey("autoPayData")) {
      return false;
    }
    if (getAutoPayData() != null ? !getAutoPayData().equals(that.getAutoPayData()) : that.getAutoPayData() != null) {
      return false;
    }
    if (arguments.containsKey("orderSummaryFragmentArgs") != that.arguments.containsKey("orderSummaryFragmentArgs")) {
      return false;
    }
    if (getOrderSummaryFragmentArgs() != null ? !getOrderSummaryFragmentArgs().equals(that.getOrderSummaryFragmentArgs()) : that.getOrderSummaryFragmentArgs() != null) {
      return false;
    }
    if (arguments.containsKey("menuPreviewFragmentArgs") != that.arguments.containsKey("menuPreviewFragmentArgs")) {
      return false;
    }
    if (getMenuPreviewFragmentArgs() != null ? !getMenuPreviewFragmentArgs().equals(that.getMenuPreviewFragmentArgs()) : that.getMenuPreviewFragmentArgs() != null) {
      return false;
    }
    if (arguments.containsKey("chooseADeliveryAddressArgs") != that.arguments.containsKey("chooseADeliveryAddressArgs")) {
      return false;
    }
    if (getChooseADeliveryAddressArgs() != null ? !getChooseADeliveryAddressArgs().equals(that.getChooseADeliveryAddressArgs()) : that.getChooseADeliveryAddressArgs() != null) {
      return false;
    }
    if (arguments.containsKey("chooseCaloricArgs") != that.arguments.containsKey("chooseCaloricArgs")) {
      return false;
    }
    if (getChooseCaloricArgs() != null ? !getChooseCaloricArgs().equals(that.getChooseCaloricArgs()) : that.getChooseCaloricArgs() != null) {
      return false;
    }
    if (arguments.containsKey("dietDetailsArgs") != that.arguments.containsKey("dietDetailsArgs")) {
      return false;
    }
    if (getDietDetailsArgs() != null ? !getDietDetailsArgs().equals(that.getDietDetailsArgs()) : that.getDietDetailsArgs() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the seven values in the same order as equals, multiplying by 31 at each step and
   * counting a null or absent value as 0. equals is the stricter test, so equal instances still
   * get equal hashes. With every value null, the result is 1 multiplied by 31 seven times, which
   * is 27512614111 and wraps in int arithmetic to 1742810335.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDietConfigurationFragmentArgs() != null ? getDietConfigurationFragmentArgs().hashCode() : 0);
    result = 31 * result + (getAutoPayData() != null ? getAutoPayData().hashCode() : 0);
    result = 31 * result + (getOrderSummaryFragmentArgs() != null ? getOrderSummaryFragmentArgs().hashCode() : 0);
    result = 31 * result + (getMenuPreviewFragmentArgs() != null ? getMenuPreviewFragmentArgs().hashCode() : 0);
    result = 31 * result + (getChooseADeliveryAddressArgs() != null ? getChooseADeliveryAddressArgs().hashCode() : 0);
    result = 31 * result + (getChooseCaloricArgs() != null ? getChooseCaloricArgs().hashCode() : 0);
    result = 31 * result + (getDietDetailsArgs() != null ? getDietDetailsArgs().hashCode() : 0);
    return result;
  }

  /**
   * Absent keys and null values both print as null, so this text cannot show which of the two an
   * instance holds.
   */
  @Override
  public String toString() {
    return "OrderActivityArgs{"
        + "dietConfigurationFragmentArgs=" + getDietConfigurationFragmentArgs()
        + ", autoPayData=" + getAutoPayData()
        + ", orderSummaryFragmentArgs=" + getOrderSummaryFragmentArgs()
        + ", menuPreviewFragmentArgs=" + getMenuPreviewFragmentArgs()
        + ", chooseADeliveryAddressArgs=" + getChooseADeliveryAddressArgs()
        + ", chooseCaloricArgs=" + getChooseCaloricArgs()
        + ", dietDetailsArgs=" + getDietDetailsArgs()
        + "}";
  }

  /**
   * Mutable companion for assembling an instance in code rather than reading it from a Bundle or
   * SavedStateHandle. It keeps its own map and hands a copy of that map to each built instance.
   */
  public static final class Builder {
    /**
     * Uses the same key scheme as the outer class. After either constructor it holds whatever keys
     * that constructor put, and setters only overwrite or add entries, never remove them.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores all seven keys even when a value is null. A built instance therefore passes the
     * presence checks in equals against one read by fromBundle, and toBundle writes every key for
     * it. No value is checked for null here.
     */
    @SuppressWarnings("unchecked")
    public Builder(DietConfigurationFragmentArgs dietConfigurationFragmentArgs, AutoPayData autoPayData, OrderSummaryFragmentArgs orderSummaryFragmentArgs, MenuPreviewFragmentArgs menuPreviewFragmentArgs, ChooseADeliveryAddressArgs chooseADeliveryAddressArgs, DietVariantNavigationDestination chooseCaloricArgs, UiChooseADiet dietDetailsArgs) {
      this.arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
      this.arguments.put("autoPayData", autoPayData);
      this.arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
      this.arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
      this.arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
      this.arguments.put("chooseCaloricArgs", chooseCaloricArgs);
      this.arguments.put("dietDetailsArgs", dietDetailsArgs);
    }

    /**
     * Copies the entries of an existing instance so that selected values can be replaced. The
     * value objects are shared with the original, not duplicated.
     */
    public Builder(OrderActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call builds a new instance from a copy of the current map, so one Builder can produce
     * several instances, and later setter calls leave earlier results unchanged.
     */
    @SuppressWarnings("unchecked")
    public OrderActivityArgs build() {
      OrderActivityArgs result = new OrderActivityArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces the value under its key and returns this for chaining. A null argument
     * stores the key with a null value rather than removing the key.
     */
    @SuppressWarnings("unchecked")
    public Builder setDietConfigurationFragmentArgs(DietConfigurationFragmentArgs dietConfigurationFragmentArgs) {
      this.arguments.put("dietConfigurationFragmentArgs", dietConfigurationFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setAutoPayData(AutoPayData autoPayData) {
      this.arguments.put("autoPayData", autoPayData);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setOrderSummaryFragmentArgs(OrderSummaryFragmentArgs orderSummaryFragmentArgs) {
      this.arguments.put("orderSummaryFragmentArgs", orderSummaryFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setMenuPreviewFragmentArgs(MenuPreviewFragmentArgs menuPreviewFragmentArgs) {
      this.arguments.put("menuPreviewFragmentArgs", menuPreviewFragmentArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setChooseADeliveryAddressArgs(ChooseADeliveryAddressArgs chooseADeliveryAddressArgs) {
      this.arguments.put("chooseADeliveryAddressArgs", chooseADeliveryAddressArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setChooseCaloricArgs(DietVariantNavigationDestination chooseCaloricArgs) {
      this.arguments.put("chooseCaloricArgs", chooseCaloricArgs);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setDietDetailsArgs(UiChooseADiet dietDetailsArgs) {
      this.arguments.put("dietDetailsArgs", dietDetailsArgs);
      return this;
    }

    /**
     * Builder getters read the current map, so they reflect any setters called since construction
     * and return null where a null value was stored.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public DietConfigurationFragmentArgs getDietConfigurationFragmentArgs() {
      return (DietConfigurationFragmentArgs) arguments.get("dietConfigurationFragmentArgs");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public AutoPayData getAutoPayData() {
      return (AutoPayData) arguments.get("autoPayData");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public OrderSummaryFragmentArgs getOrderSummaryFragmentArgs() {
      return (OrderSummaryFragmentArgs) arguments.get("orderSummaryFragmentArgs");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
      return (MenuPreviewFragmentArgs) arguments.get("menuPreviewFragmentArgs");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public ChooseADeliveryAddressArgs getChooseADeliveryAddressArgs() {
      return (ChooseADeliveryAddressArgs) arguments.get("chooseADeliveryAddressArgs");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public DietVariantNavigationDestination getChooseCaloricArgs() {
      return (DietVariantNavigationDestination) arguments.get("chooseCaloricArgs");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public UiChooseADiet getDietDetailsArgs() {
      return (UiChooseADiet) arguments.get("dietDetailsArgs");
    }
  }
}
