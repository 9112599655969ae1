// Stand-in for kgeohash's GeoHash (com.fonfon.kgeohash): the standard base-32 geohash of a latitude/longitude.
package com.fonfon.kgeohash

class GeoHash(val latitude: Double, val longitude: Double, val charsCount: Int = 12) {
    private val hash: String = buildString {
        var lat = doubleArrayOf(-90.0, 90.0)
        var lon = doubleArrayOf(-180.0, 180.0)
        var even = true
        var bits = 0
        var ch = 0
        while (length < charsCount) {
            val range = if (even) lon else lat
            val value = if (even) longitude else latitude
            val mid = (range[0] + range[1]) / 2
            ch = ch shl 1
            if (value >= mid) { ch = ch or 1; range[0] = mid } else range[1] = mid
            even = !even
            if (++bits == 5) { append(BASE32[ch]); bits = 0; ch = 0 }
        }
    }

    override fun toString() = hash

    companion object {
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    }
}
