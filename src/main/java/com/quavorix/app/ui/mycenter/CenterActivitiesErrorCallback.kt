/*
 * When the center-activities request fails, this logs the message and refills the adapter with all
 * highlightable activities, the same list shown when a center has no codes.
 */
package com.quavorix.app.ui.mycenter

import android.util.Log
import com.quavorix.app.db.models.ActivityFB

class CenterActivitiesErrorCallback(private val fragment: MyMainEventFragment, private val sortedHighlightableActivities: List<ActivityFB>):
        (String?) -> Unit {
    override fun invoke(message: String?) {
        Log.e(MyMainEventFragment.TAG, "getCentersActivities failed: $message")
        fragment.activitiesAdapter.clear()
        fragment.activitiesAdapter.addItems(ArrayList(sortedHighlightableActivities))
    }
}
