/*
 * Wraps a plain string, or a string resource id with format arguments, as an RString.
 */
package pl.garrofen.base.ui.string

import androidx.annotation.StringRes

fun String.toRString(): RString = RString.plain(this)

fun @receiver:StringRes Int.toRString(vararg formatArgs: Any): RString = RString.res(this, *formatArgs)
