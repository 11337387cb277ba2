/*
 * Keeps the view model's fully qualified name as a string map key. @Keep and the typed field keep
 * that name valid after code shrinking.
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
public final class AutoPayTransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "pl.garrofen.feature.autopaytransaction.ui.AutoPayTransactionViewModel";

  static AutoPayTransactionViewModel keepFieldType;
}
