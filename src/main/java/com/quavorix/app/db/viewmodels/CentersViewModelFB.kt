/*
 * Hands the Firebase-backed repository's centers LiveData to the UI. Loading starts once, at
 * construction, and refresh makes the repository reload into that same LiveData.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorix.app.db.models.CenterFB
import javax.inject.Inject

class CentersViewModelFB @Inject constructor(private val centersRepository: CentersRepositoryFB) : ViewModel() {
    @JvmField val centers: LiveData<List<CenterFB>>

    init{
        centers = centersRepository.getCenters()
    }

    fun getCenters() : LiveData<List<CenterFB>> {
        return centers
    }

    fun refresh(){
        centersRepository.refreshCenters()
    }
}
