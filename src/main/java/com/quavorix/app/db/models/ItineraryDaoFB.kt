/*
 * Declares storage operations to list, insert and clear itineraries.
 */
package com.quavorix.app.db.models

interface ItineraryDaoFB {
    fun getAll(): List<ItineraryFB>

    fun insert(activeOffer: ItineraryFB)

    fun deleteAll()
}
