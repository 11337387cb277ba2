package pl.garrofen.feature.userdata.ui.validator

object NipValidator {

    /**
     * Sprawdza, czy podany ciąg znaków jest poprawnym numerem NIP.
     *
     * @param nip ciąg znaków do walidacji
     * @return wartość logiczna wskazująca czy ciąg jest poprawnym NIPem
     */
    fun isNipValid(nip: String): Boolean {
        // Only a 13-character input has its hyphens removed, so "123-456-78-90" becomes 10 digits.
        // Other lengths keep any hyphens and fail the length check.
        val nipValue = if (nip.length == 13) nip.replace("-".toRegex(), "") else nip
        if (nipValue.length != 10) {
            return false
        }
        val weights = intArrayOf(6, 5, 7, 2, 3, 4, 5, 6, 7)
        var sumChecksum = 0
        try {
            var i = 0
            while (i < 9) {
                var nipSub = nipValue.substring(i, i + 1)
                val nipInt = nipSub.toInt()
                sumChecksum += nipInt * weights[i]
                i++
            }
            // The check digit is the weighted sum modulo 11. For "1234567890" the sum is 230 and
            // 230 % 11 = 10, which no single digit matches, so it is rejected.
            return if (sumChecksum % 11 == nipValue.substring(9, 10).toInt()) {
                true
            } else false
        } catch (error: NumberFormatException) {
            return false
        }
    }
}
