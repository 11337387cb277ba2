/*
 * Extends SupportMapFragment to load the map asynchronously and apply the raw map_style resource.
 */
package pl.garrofen.feature.common

import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions

import pl.garrofen.R

fun SupportMapFragment.getStyledMapAsync(callback:OnMapReadyCallback){
    getMapAsync { map ->
        val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
        // Styling happens before onMapReady, so the callback receives an already styled map.
        map.setMapStyle(style)
        callback.onMapReady(map)
    }

}
