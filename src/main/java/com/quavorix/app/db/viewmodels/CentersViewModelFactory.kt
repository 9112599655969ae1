/*
 * Lets ViewModelProvider build CentersViewModel with the injected repository. A requested class
 * that CentersViewModel cannot be assigned to gets an IllegalStateException.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class CentersViewModelFactory @Inject constructor(var centersRepository : CentersRepository) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CentersViewModel::class.java)) {
            return CentersViewModel(centersRepository) as T
        }

        throw IllegalStateException()
    }
}
