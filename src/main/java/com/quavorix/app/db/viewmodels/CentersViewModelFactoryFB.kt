/*
 * Lets ViewModelProvider build CentersViewModelFB with the injected repository. A requested class
 * that CentersViewModelFB cannot be assigned to gets an IllegalStateException.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class CentersViewModelFactoryFB @Inject constructor(var centersRepository : CentersRepositoryFB) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CentersViewModelFB::class.java)) {
            return CentersViewModelFB(centersRepository) as T
        }

        throw IllegalStateException()
    }
}
