package pl.garrofen.feature.consents.ui;

/**
 * Must stay identical to the binds-module key string, because both entries key the same view
 * model.
 */
public final class ConsentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of {@link ConsentsViewModel}, used as the lazy class key of the key module.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.consents.ui.ConsentsViewModel";

  /**
   * Keeps a reference to the keyed class type.
   */
  static ConsentsViewModel keepFieldType;
}
