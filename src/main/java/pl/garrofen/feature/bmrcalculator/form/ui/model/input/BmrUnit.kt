/*
 * Declares an empty marker interface; implementers take on no members.
 */
package pl.garrofen.feature.bmrcalculator.form.ui.model.input

interface BmrUnit
