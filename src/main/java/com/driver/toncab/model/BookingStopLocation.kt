/*
 * Holds one serializable stop of a booking, with its coordinates, address, mutable status and id,
 * and converts it to map and platform location types.
 */
package com.driver.toncab.model

import android.location.Location

import com.driver.toncab.utils.Utils
import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class BookingStopLocation(
    val lat: Double,
    val lng: Double,
    val address: String?,
    var status : String = "request",
    val id: String
) : Serializable {

    fun getLatLngNullable(): LatLng? {
        // A coordinate of exactly 0.0 on either axis counts as unset and gives null.
        return if (lat == 0.0 || lng == 0.0) null else LatLng(
            lat,
            lng
        )
    }

    fun getLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    fun getStopIdAsInt(): Int {
        // Skips the first five characters and parses the rest, so "abcde42" gives 42; an empty or
        // non-numeric id gives 0.
        return if (Utils.isNullOrEmpty(id)) 0 else id.drop(5).toIntOrNull() ?: 0
    }

    val location: Location
        get() = Utils.setLocationData(lat,lng,0f)

}
