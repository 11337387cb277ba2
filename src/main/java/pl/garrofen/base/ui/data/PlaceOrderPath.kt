/*
 * Names four order paths and maps the numbers 1 to 4 onto them in order.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PlaceOrderPath {
    FIRST,
    SECOND,
    THIRD,
    FOURTH;

    companion object {
        /**
         * For example, ofNumber(3) gives THIRD, while 0 or 5 throws IllegalStateException through
         * error.
         */
        fun ofNumber(number: Int): PlaceOrderPath = when (number) {
            1 -> FIRST
            2 -> SECOND
            3 -> THIRD
            4 -> FOURTH
            else -> error("Only 1, 2, 3 and 4 are allowed")
        }
    }
}
