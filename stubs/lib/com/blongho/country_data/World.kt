/*
 * Stand-in for country-data (com.blongho:country-data, which no registry here serves): country
 * flags. No flag art ships here, so every country gets the same placeholder drawable.
 */
package com.blongho.country_data

import android.content.Context
import androidx.annotation.DrawableRes

object World {

    @DrawableRes
    private val placeholderFlag = android.R.drawable.ic_dialog_map

    @JvmStatic
    fun init(context: Context) = Unit

    @JvmStatic
    @DrawableRes
    fun getFlagOf(countryCode: String): Int = placeholderFlag
}
