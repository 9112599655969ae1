/*
 * Turns the list of activity codes offered by a center into the activities shown in the fragment's
 * adapter. Codes are matched case-insensitively against the highlightable activities, and the
 * matches are then ordered by priority. An empty code list shows every highlightable activity
 * instead.
 */
package com.quavorix.app.ui.mycenter

import com.quavorix.app.db.models.ActivityFB

class CenterActivitiesCallback(private val sortedHighlightableActivities: List<ActivityFB>, private val fragment: MyMainEventFragment):
        (ArrayList<String>) -> Unit {
    override operator fun invoke(centerActivities: ArrayList<String>) {
        if (centerActivities.size > 0) {
            val activitiesToDisplay = arrayListOf<ActivityFB>()

            for (codeFromCenter in centerActivities) {
                for (activity in sortedHighlightableActivities) {
                    // Codes are compared ignoring case, so "BOWL" matches an activity whose code
                    // is "bowl".
                    if (codeFromCenter.equals(activity.code, true)) {
                        activitiesToDisplay.add(activity)
                    }
                }
            }

            // The sort is stable. With codes ["kart","bowl"], kart at priority 2 and bowl at
            // priority 1, the result is [bowl, kart].
            val sortedToDisplay = activitiesToDisplay.sortedBy { it.priority }

            fragment.activitiesAdapter.clear()
            fragment.activitiesAdapter.addItems(ArrayList(sortedToDisplay))
        }
        else {
            fragment.activitiesAdapter.clear()
            fragment.activitiesAdapter.addItems(ArrayList(sortedHighlightableActivities))
        }
    }
}
