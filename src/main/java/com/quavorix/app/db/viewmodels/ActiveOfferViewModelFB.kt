/*
 * Exposes the repository's shared active-offer LiveData, which is fetched once when the view model
 * is constructed, and forwards refresh requests to the repository.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.quavorix.app.db.models.ActiveOfferFB

import javax.inject.Inject

class ActiveOfferViewModelFB @Inject constructor(private val activeOfferRepository: ActiveOfferRepositoryFB) : ViewModel() {
    @JvmField val activeOffers: LiveData<List<ActiveOfferFB>> = activeOfferRepository.getActiveOffers()
    fun getActiveOffers() = activeOffers

    fun refresh() {
        activeOfferRepository.refreshActiveOffers()
    }
}
