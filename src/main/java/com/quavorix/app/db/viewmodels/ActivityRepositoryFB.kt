/*
 * Serves one shared LiveData list of ActivityFB records, drawn from a local cache through
 * ActivityDaoFB or from FirebaseAPI. loadActivities reads the DAO when offline. When online it
 * reads the DAO on the IO scope and calls the network only if the cache is empty or stale. A
 * network success posts the list and inserts each row, and a failure falls back to the DAO.
 * Callers get the LiveData back at once and receive values later through postValue.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.MutableLiveData
import com.quavorix.app.db.models.ActivityDaoFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

@Singleton
class ActivityRepositoryFB @Inject constructor(private val firebaseAPI: FirebaseAPI,
                                               private val utility: Utility,
                                               val activityDao: ActivityDaoFB
) {
    /**
     * Starts empty so observers get a non-null value before any load finishes; every getActivites
     * call returns this same instance.
     */
    private var data = MutableLiveData<List<ActivityFB>>().apply { value = ArrayList() }
    /**
     * All DAO work runs in this one IO scope, which is never cancelled.
     */
    private val repositoryScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private fun addToDatabase(activities: ArrayList<ActivityFB>) {
        repositoryScope.launch {
            for (activity in activities) {
                activityDao.insert(activity)
            }
        }
    }

    private fun loadFromDatabase() {
        repositoryScope.launch {
            data.postValue(activityDao.getAll())
        }
    }

    private fun loadFromNetwork()
    {
        firebaseAPI.getActivities(
            {
                    activities ->
                data.postValue(activities)
                // Rows are inserted after the list is posted, so observers can see data before it
                // is cached.
                addToDatabase(activities)
            },
            {
                // The fallback can post an empty list if nothing was ever cached.
                loadFromDatabase()
            }
        )
    }
    private fun loadActivities() {
        if(utility.isOnline())
        {
            repositoryScope.launch {
                // This local shadows the LiveData field, hence the qualified this below.
                val data = activityDao.getAll()
                if(data.isNotEmpty())
                {
                    // Cached rows are used while they are younger than MINUTES_UNTIL_STALE
                    val elapsed = Period(data.get(0).timeStamp, DateTime.now(), PeriodType.minutes())
                    // Only the first row's timestamp is checked, in whole minutes: a row 59
                    // seconds old gives 0 and is used, while one 61 seconds old gives 1 and
                    // triggers a network fetch.
                    if(elapsed.minutes < MINUTES_UNTIL_STALE)
                    {
                        this@ActivityRepositoryFB.data.postValue(data)
                    }
                    else
                        loadFromNetwork()
                }
                else
                    loadFromNetwork()
            }
        }
        else
            loadFromDatabase()
    }

    fun getActivites() : MutableLiveData<List<ActivityFB>> {
        this.loadActivities();
        return data
    }

    fun refreshActivites() {
        // setValue must run on the main thread; observers see the empty list before the reload
        // posts.
        data.value = ArrayList<ActivityFB>()
        this.loadActivities();
    }

    companion object {
        const val MINUTES_UNTIL_STALE = 1
    }
}
