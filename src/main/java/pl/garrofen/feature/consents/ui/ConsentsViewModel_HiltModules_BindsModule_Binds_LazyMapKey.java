package pl.garrofen.feature.consents.ui;

/**
 * Must equal the binary name of ConsentsViewModel; a rename or package move requires updating this
 * string.
 */
public final class ConsentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of {@link ConsentsViewModel}, used as the lazy class key of the binds module.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.consents.ui.ConsentsViewModel";

  /**
   * Keeps a reference to the keyed class type.
   */
  static ConsentsViewModel keepFieldType;
}
