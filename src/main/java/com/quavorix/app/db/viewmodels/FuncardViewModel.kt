/*
 * Exposes the repository's funcard LiveData to the UI, fetched once at construction, and forwards
 * refresh requests to the repository.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorix.app.db.models.Funcard
import javax.inject.Inject

class FuncardViewModel @Inject constructor(private val funcardRepository: FuncardRepository) : ViewModel() {

    @JvmField val funcards: LiveData<List<Funcard>> = funcardRepository.getFuncards()
    fun getFuncards() = funcards

    fun refresh(){
        funcardRepository.refreshFuncards()
    }
}
