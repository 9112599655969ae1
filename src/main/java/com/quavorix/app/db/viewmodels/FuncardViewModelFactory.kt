/*
 * Builds FuncardViewModel instances for ViewModelProvider around the one injected repository;
 * requesting any other ViewModel class makes create throw IllegalStateException.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class FuncardViewModelFactory @Inject constructor(var funcardRepository: FuncardRepository) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

       return if (modelClass.isAssignableFrom(FuncardViewModel::class.java)) {
            FuncardViewModel(funcardRepository) as T
        } else {
            throw IllegalStateException()
        }
    }

}
