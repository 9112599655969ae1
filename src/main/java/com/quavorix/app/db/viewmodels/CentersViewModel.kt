/*
 * Hands the repository's centers LiveData to the UI. Loading starts once, when the view model is
 * built, and refresh makes the repository reload into that same LiveData.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorix.app.db.models.Center
import javax.inject.Inject

class CentersViewModel @Inject constructor(private val centersRepository: CentersRepository) : ViewModel() {
    @JvmField val centers: LiveData<List<Center>>

    init{
        centers = centersRepository.getCenters()
    }

    fun getCenters() : LiveData<List<Center>> {
        return centers
    }

    fun refresh(){
        centersRepository.refreshCenters()
    }
}
