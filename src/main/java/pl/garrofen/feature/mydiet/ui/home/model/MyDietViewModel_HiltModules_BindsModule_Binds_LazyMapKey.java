/*
 * Holds the fully qualified name of MyDietViewModel, which serves as BindsModule's lazy class map
 * key.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

public final class MyDietViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyDietViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.mydiet.ui.home.model.MyDietViewModel";
}
