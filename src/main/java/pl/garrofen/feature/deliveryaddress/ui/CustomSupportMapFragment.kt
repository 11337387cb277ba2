package pl.garrofen.feature.deliveryaddress.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A map fragment that tells its listener when the map is touched, so a scrolling screen holding
 * the map can stop taking over the gesture.
 */
class CustomSupportMapFragment : SupportMapFragment() {

    interface OnTouchListener {
        fun onTouch()
    }

    private var onTouchListener: ((MotionEvent) -> Unit)? = null

    /** Tells [listener] when a finger goes down on the map or moves on it. */
    fun setOnTouchListener(listener: OnTouchListener) = setOnTouchListener { event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> listener.onTouch()
        }
    }

    /** Hands [listener] every touch event of the map. */
    fun setOnTouchListener(listener: (MotionEvent) -> Unit) {
        onTouchListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TouchableWrapper(requireContext()).apply {
            addView(super.onCreateView(inflater, container, savedInstanceState))
        }

    private inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            onTouchListener?.invoke(event)
            return super.dispatchTouchEvent(event)
        }
    }
}
