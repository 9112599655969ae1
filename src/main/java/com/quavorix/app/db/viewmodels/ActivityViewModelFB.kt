/*
 * Exposes the repository's shared activity LiveData, loaded once at construction, and forwards
 * refresh requests that clear and reload that same LiveData.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorix.app.db.models.ActivityFB
import javax.inject.Inject

class ActivityViewModelFB @Inject constructor(
    private val activityRepository: ActivityRepositoryFB
) : ViewModel() {
    @JvmField val activities : LiveData<List<ActivityFB>> = activityRepository.getActivites()
    fun getActivities() = activities

    fun refresh() {
        activityRepository.refreshActivites()
    }
}
