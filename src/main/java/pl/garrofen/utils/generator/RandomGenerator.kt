package pl.garrofen.utils.generator

import kotlin.random.Random

object RandomGenerator {

    /**
     * A random number with exactly [length] digits, e.g. length 3 gives 100..999. Used as a local
     * id for items the backend has not numbered.
     */
    fun generateRandomLong(length: Int): Long {
        val lowest = pow10(length - 1)
        return Random.nextLong(lowest, lowest * 10)
    }

    private fun pow10(exponent: Int): Long = (1..exponent).fold(1L) { value, _ -> value * 10 }
}
