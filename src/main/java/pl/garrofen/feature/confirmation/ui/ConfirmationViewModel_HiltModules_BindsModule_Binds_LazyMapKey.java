/*
 * Holds the ViewModel's fully qualified class name as the string form of its lazy map key, plus a
 * typed field that keeps the class referenced.
 */
package pl.garrofen.feature.confirmation.ui;

public final class ConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.confirmation.ui.ConfirmationViewModel";

  @SuppressWarnings({"rawtypes", "deprecation"})
  static ConfirmationViewModel keepFieldType = null;

}
