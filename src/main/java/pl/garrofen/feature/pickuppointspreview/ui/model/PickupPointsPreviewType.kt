/*
 * Lists two preview modes, MAP and LIST, for pickup points.
 */
package pl.garrofen.feature.pickuppointspreview.ui.model

enum class PickupPointsPreviewType {
    MAP,
    LIST,
}
