/*
 * Holds the fully qualified class name used as the lazy map key for the BindsModule binding. The
 * typed static field keeps a reference to the view-model class.
 */
package pl.garrofen.feature.selectpickuppoint.ui;

public final class SelectPickupPointViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("deprecation")
  static SelectPickupPointViewModel keepFieldType;

  @SuppressWarnings("deprecation")
  public static String lazyClassKeyName = "pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointViewModel";
}
