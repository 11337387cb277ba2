/*
 * Holds the fully qualified name of MyDietViewModelV2, which serves as BindsModule's lazy class
 * map key.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

public final class MyDietViewModelV2_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyDietViewModelV2 keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.mydiet.ui.home.model.MyDietViewModelV2";
}
