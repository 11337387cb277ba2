/*
 * Stand-in for the Places SDK's autocomplete prediction (see Places): a suggested place's name.
 */
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class AutocompletePrediction(private val primaryText: String) {

    /** The place's name; with no server there is no matched part for the style to mark. */
    fun getPrimaryText(matchStyle: CharacterStyle?): SpannableString = SpannableString(primaryText)
}
