/*
 * Makes the adapter package's AdapterDelegate usable under this package's name.
 */
package pl.garrofen.base.ui.list

typealias AdapterDelegate<T> = pl.garrofen.base.ui.adapter.AdapterDelegate<T>
