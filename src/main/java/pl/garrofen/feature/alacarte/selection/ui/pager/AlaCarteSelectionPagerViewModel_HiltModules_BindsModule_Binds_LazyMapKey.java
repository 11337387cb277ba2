/*
 * Names AlaCarteSelectionPagerViewModel by its fully qualified class name for BindsModule's lazy
 * class key, next to a static field of that type.
 */
package pl.garrofen.feature.alacarte.selection.ui.pager;

public final class AlaCarteSelectionPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.alacarte.selection.ui.pager.AlaCarteSelectionPagerViewModel";

  static AlaCarteSelectionPagerViewModel keepFieldType;
}
