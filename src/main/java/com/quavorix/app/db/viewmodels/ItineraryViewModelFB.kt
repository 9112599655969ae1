/*
 * Holds the repository's itinerary LiveData, requested once at construction, which also starts a
 * load, and passes refresh calls on to the repository's clear-and-reload.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorix.app.db.models.ItineraryFB
import javax.inject.Inject

class ItineraryViewModelFB  @Inject constructor(private val itineraryRepository: ItineraryRepositoryFB) : ViewModel() {

    @JvmField val itineraries: LiveData<List<ItineraryFB>> = itineraryRepository.getItineraries()
    fun getItineraries() = itineraries

    fun refresh(){
        itineraryRepository.refreshItineraries()
    }

}
