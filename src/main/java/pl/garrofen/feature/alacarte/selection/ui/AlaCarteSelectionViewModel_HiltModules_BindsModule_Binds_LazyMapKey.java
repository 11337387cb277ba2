/*
 * Holds the fully qualified class name used as BindsModule's lazy map key, beside a field typed
 * with that view model.
 */
package pl.garrofen.feature.alacarte.selection.ui;

public final class AlaCarteSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AlaCarteSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionViewModel";
}
