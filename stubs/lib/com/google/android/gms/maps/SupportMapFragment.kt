/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps, whose renderer is Google Play services, which
 * can't run here): a fragment whose view is its GoogleMap's plain view. getMapAsync hands that map to the callback on
 * the main thread once the view exists (a callback asked for earlier waits for it).
 */
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val map = GoogleMap(inflater.context).also { this.map = it }
        handler.post(::handOver)
        return map.view
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        waiting += callback
        if (map != null) handler.post(::handOver)
    }

    private fun handOver() {
        val map = map ?: return
        while (waiting.isNotEmpty()) waiting.removeAt(0).onMapReady(map)
    }
}
