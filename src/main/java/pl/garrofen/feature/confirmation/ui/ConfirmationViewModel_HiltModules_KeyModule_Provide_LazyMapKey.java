package pl.garrofen.feature.confirmation.ui;

/**
 * The string names the view model class without loading it, so any rename or package move of
 * ConfirmationViewModel must be copied here by hand.
 */
public final class ConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of {@link ConfirmationViewModel}, used as the lazy class key of the key module.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.confirmation.ui.ConfirmationViewModel";

  /**
   * Keeps a reference to the keyed class type.
   */
  static ConfirmationViewModel keepFieldType;
}
