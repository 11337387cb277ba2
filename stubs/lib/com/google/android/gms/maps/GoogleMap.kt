/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps, whose renderer is Google Play services, which can't run
 * here): the map a SupportMapFragment hands out, a plain view with no tiles. Its markers are views showing their icons,
 * placed by the camera through the Web Mercator projection (256 dp wide at zoom 0) with the icon's bottom centre on
 * the point, as Google's default anchor. A tap on a marker goes to the marker click listener; a draggable one follows
 * the finger and tells the drag listener. A camera framing bounds takes its centre and zoom from the view's size.
 */
package com.google.android.gms.maps

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.MapStyleOptions
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.sin
import org.json.JSONArray

class GoogleMap internal constructor(context: Context) {

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker)
        fun onMarkerDrag(marker: Marker)
        fun onMarkerDragEnd(marker: Marker)
    }

    internal val view: ViewGroup = MapView(context)
    private val markers = mutableListOf<Marker>()
    private var clickListener: OnMarkerClickListener? = null
    private var dragListener: OnMarkerDragListener? = null
    private var target = LatLng(0.0, 0.0)
    private var zoom = MIN_ZOOM
    private var waitingUpdate: CameraUpdate? = null

    fun addMarker(options: MarkerOptions): Marker? {
        val icon = ImageView(view.context)
        options.icon?.let { icon.setImageBitmap(it.bitmap) } ?: icon.setImageResource(android.R.drawable.presence_busy)
        val marker = Marker(requireNotNull(options.position) { "no position" }, options.draggable, icon)
        icon.setOnClickListener { clickListener?.onMarkerClick(marker) }
        icon.setOnTouchListener(MarkerTouch(marker))
        markers += marker
        view.addView(icon, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return marker
    }

    fun clear() {
        markers.forEach { view.removeView(it.view) }
        markers.clear()
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        clickListener = listener
    }

    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) {
        dragListener = listener
    }

    fun moveCamera(update: CameraUpdate) {
        waitingUpdate = update
        view.requestLayout()
    }

    /** Moves at once: there is no renderer to animate. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    /** True when the style is valid JSON; with no tiles it has nothing to restyle. */
    fun setMapStyle(style: MapStyleOptions?): Boolean = style == null || runCatching { JSONArray(style.json) }.isSuccess

    private fun worldSize() = TILE_DP * view.resources.displayMetrics.density * Math.pow(2.0, zoom.toDouble())

    /** [point]'s place in the view, in pixels. */
    private fun place(point: LatLng): Pair<Double, Double> =
        view.width / 2.0 + (x(point.longitude) - x(target.longitude)) * worldSize() to
            view.height / 2.0 + (y(point.latitude) - y(target.latitude)) * worldSize()

    /** The point at [left], [top] in the view. */
    private fun pointAt(left: Double, top: Double) = LatLng(
        latitude((y(target.latitude) + (top - view.height / 2.0) / worldSize())),
        (x(target.longitude) + (left - view.width / 2.0) / worldSize()) * 360.0 - 180.0,
    )

    private fun apply(update: CameraUpdate) {
        val bounds = update.bounds ?: run {
            target = update.target!!
            zoom = update.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM)
            return
        }
        val (south, west) = bounds.southwest.latitude to bounds.southwest.longitude
        val (north, east) = bounds.northeast.latitude to bounds.northeast.longitude
        val scale = minOf(
            (view.width - 2 * update.padding).coerceAtLeast(1) / (x(east) - x(west)),
            (view.height - 2 * update.padding).coerceAtLeast(1) / (y(south) - y(north)),
        )
        zoom = log2(scale / (TILE_DP * view.resources.displayMetrics.density)).toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM)
        target = LatLng(latitude((y(south) + y(north)) / 2), (west + east) / 2)
    }

    private inner class MapView(context: Context) : FrameLayout(context) {
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            if (width == 0 || height == 0) return
            waitingUpdate?.let { waitingUpdate = null; apply(it) }
            markers.forEach { marker ->
                val (pointLeft, pointTop) = place(marker.position)
                val icon = marker.view
                val iconLeft = pointLeft.toInt() - icon.measuredWidth / 2
                icon.layout(iconLeft, pointTop.toInt() - icon.measuredHeight, iconLeft + icon.measuredWidth, pointTop.toInt())
            }
        }
    }

    /** A tap on the marker's view clicks it; a draggable marker, moved past the touch slop, follows the finger. */
    private inner class MarkerTouch(private val marker: Marker) : View.OnTouchListener {
        private val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var dragFrom: Pair<Double, Double>? = null

        override fun onTouch(icon: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragFrom = null
                }
                MotionEvent.ACTION_MOVE -> if (marker.draggable) {
                    if (dragFrom == null && hypot(event.rawX - downX, event.rawY - downY) > slop) {
                        dragFrom = place(marker.position)
                        dragListener?.onMarkerDragStart(marker)
                    }
                    dragFrom?.let { (fromLeft, fromTop) ->
                        marker.position = pointAt(fromLeft + event.rawX - downX, fromTop + event.rawY - downY)
                        dragListener?.onMarkerDrag(marker)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> when {
                    dragFrom != null -> dragListener?.onMarkerDragEnd(marker)
                    event.actionMasked == MotionEvent.ACTION_UP -> icon.performClick()
                }
            }
            return true
        }
    }

    private companion object {
        const val TILE_DP = 256.0
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f

        /** Web Mercator: a longitude's and a latitude's share of the world's width, from the west and the north. */
        fun x(longitude: Double) = (longitude + 180.0) / 360.0
        fun y(latitude: Double): Double {
            val s = sin(Math.toRadians(latitude))
            return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
        }

        fun latitude(y: Double) = Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2)
    }
}
