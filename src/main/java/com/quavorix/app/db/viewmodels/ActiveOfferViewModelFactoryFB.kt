/*
 * Builds ActiveOfferViewModelFB with the injected repository; a request for any class not
 * assignable from it throws IllegalStateException.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class ActiveOfferViewModelFactoryFB @Inject constructor(var activeOfferRepository: ActiveOfferRepositoryFB) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActiveOfferViewModelFB::class.java)) {
            // The cast is unchecked, but it holds because of the check above.
            return ActiveOfferViewModelFB(activeOfferRepository) as T
        }
        throw IllegalStateException()
    }


}
