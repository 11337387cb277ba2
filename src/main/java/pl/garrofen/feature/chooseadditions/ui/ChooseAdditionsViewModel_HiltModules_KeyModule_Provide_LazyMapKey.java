/*
 * Names the class used as KeyModule's lazy map key; keepFieldType keeps that class itself
 * referenced.
 */
package pl.garrofen.feature.chooseadditions.ui;

public final class ChooseAdditionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.chooseadditions.ui.ChooseAdditionsViewModel";

  static ChooseAdditionsViewModel keepFieldType;
}
