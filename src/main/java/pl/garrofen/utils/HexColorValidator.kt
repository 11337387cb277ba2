package pl.garrofen.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

class HexColorValidator {

    private val pattern: Pattern
    /**
     * Holds the matcher from the last check. Reading it before any check throws.
     */
    lateinit var matcher: Matcher

    init {
        pattern = Pattern.compile(HEX_PATTERN)
    }

    /**
     * Validate hex with regular expression
     *
     * @param hexColorCode hex color code to validate.
     * @return true valid hex, false invalid hex
     */
    fun isColorValid(hexColorCode: String): Boolean {
        matcher = pattern.matcher(hexColorCode)
        return matcher.matches()
    }

    companion object {
        /**
         * Accepts '#' followed by exactly 3 or 6 hex digits in either case, e.g. #1aF or #11AAFF.
         */
        private val HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"
    }
}
