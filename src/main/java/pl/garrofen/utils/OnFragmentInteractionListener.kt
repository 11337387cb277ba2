package pl.garrofen.utils

/**
 * Lets the hosting activity ask its current fragment about a back press: true lets the activity run
 * its default back handling, false means the fragment handled it.
 */
interface OnFragmentInteractionListener {
    fun backPressed(): Boolean
}
