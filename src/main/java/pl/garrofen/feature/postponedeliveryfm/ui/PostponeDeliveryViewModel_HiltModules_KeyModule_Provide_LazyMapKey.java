/*
 * Supplies the KeyModule entry's lazy map key as a class-name string, with a field typed to keep
 * PostponeDeliveryViewModel referenced.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

public final class PostponeDeliveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PostponeDeliveryViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.postponedeliveryfm.ui.PostponeDeliveryViewModel";
}
