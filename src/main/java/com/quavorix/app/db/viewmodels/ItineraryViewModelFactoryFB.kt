/*
 * Creates ItineraryViewModelFB for ViewModelProvider from the one injected repository, so every
 * ViewModel it makes shares the same itinerary LiveData; requesting any other class throws
 * IllegalStateException.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ItineraryViewModelFactoryFB @Inject constructor(var itineraryRepository: ItineraryRepositoryFB) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

       return if (modelClass.isAssignableFrom(ItineraryViewModelFB::class.java)) {
            ItineraryViewModelFB(itineraryRepository) as T
        } else {
            throw IllegalStateException()
        }
    }

}
