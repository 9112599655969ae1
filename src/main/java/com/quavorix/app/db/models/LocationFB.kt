/*
 * Carries one location's identity, contact details, geohash list, timezone, image map and a
 * timestamp used for ordering.
 */
package com.quavorix.app.db.models

import org.joda.time.DateTime

data class LocationFB(
    val id: String,
    val market: String,
    val name: String,
    val address: String,
    val phone: String,
    val geohashes: ArrayList<String>?,
    val timezone: String?,
    val images: Map<String, String>?,
    val timeStamp: DateTime
)
