/*
 * Holds ContactViewModel's fully qualified name as the string key for its BindsModule map entry.
 */
package pl.garrofen.feature.contact.ui;

public final class ContactViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContactViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.contact.ui.ContactViewModel";
}
