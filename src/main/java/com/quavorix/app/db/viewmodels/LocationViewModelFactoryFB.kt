/*
 * Builds LocationViewModelFB instances from the injected repository for ViewModelProvider.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class LocationViewModelFactoryFB
@Inject
constructor(var locationRepository: LocationRepositoryFB
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LocationViewModelFB::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationViewModelFB(locationRepository) as T
        }
        // Only LocationViewModelFB or one of its supertypes is accepted; any other class throws an
        // IllegalStateException with no message.
        throw IllegalStateException()
    }
}
