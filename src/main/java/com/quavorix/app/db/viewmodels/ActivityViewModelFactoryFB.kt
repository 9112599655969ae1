/*
 * Builds ActivityViewModelFB with the injected repository; any class other than it or a supertype
 * throws IllegalStateException, so the unchecked cast only runs for that type.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ActivityViewModelFactoryFB @Inject constructor(var activityRepository: ActivityRepositoryFB) : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ActivityViewModelFB::class.java)) {
            throw IllegalStateException()
        }
        return ActivityViewModelFB(
            activityRepository
        ) as T
    }
}
