/*
 * Holds the same string key for the key-set entry. @Keep and the typed field keep the named class
 * from being renamed or removed.
 */
package pl.garrofen.feature.autopaytransaction.ui;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoPayTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.autopaytransaction.ui.AutoPayTransactionViewModel";

  static AutoPayTransactionViewModel keepFieldType;
}
