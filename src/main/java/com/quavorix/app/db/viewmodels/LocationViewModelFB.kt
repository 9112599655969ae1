/*
 * Exposes the repository's shared location LiveData; obtaining it at construction starts a load,
 * and refresh reloads into that same object.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorix.app.db.models.LocationFB
import javax.inject.Inject

class LocationViewModelFB
@Inject
constructor(private val locationRepository: LocationRepositoryFB) : ViewModel() {
    @JvmField val locations: LiveData<List<LocationFB>> = locationRepository.getLocations()
    fun getLocations() = locations
    fun refresh() {
        locationRepository.refreshLocations()
    }
}
