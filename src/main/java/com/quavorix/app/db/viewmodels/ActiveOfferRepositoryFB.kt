/*
 * A singleton repository caches active offers in one LiveData list that starts empty and is filled
 * from the DAO or from Firebase. loadActiveOffers reuses stored offers while the first row's
 * timestamp is under MINUTES_UNTIL_STALE minutes old. Otherwise it fetches from the network and
 * falls back to the database on failure; when offline it reads the database directly. Network
 * results are posted and then inserted into the DAO.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.MutableLiveData

import com.quavorix.app.db.models.ActiveOfferDaoFB
import com.quavorix.app.db.models.ActiveOfferFB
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
class ActiveOfferRepositoryFB @Inject constructor(
    private val firebaseAPI: FirebaseAPI,
    private val utility: Utility,
    private val activeOfferDao: ActiveOfferDaoFB
) {
    companion object {
        /**
         * Minutes are counted as whole minutes, so 59 seconds counts as 0 and is fresh, while 61
         * seconds counts as 1 and is stale.
         */
        const val MINUTES_UNTIL_STALE = 1
    }

    private var data: MutableLiveData<List<ActiveOfferFB>> = MutableLiveData()
    private val repositoryScope = CoroutineScope(Dispatchers.IO)

    init {
        // Observers see an empty list rather than null until the first load posts.
        data.value = ArrayList()
    }

    private fun addToDatabase(activeOffers: ArrayList<ActiveOfferFB>) {
        repositoryScope.launch {
            for (offer in activeOffers) {
                activeOfferDao.insert(offer)
            }
        }
    }

    private fun loadFromDatabase() {
        repositoryScope.launch {
            // postValue is used because this runs on an IO thread.
            data.postValue(activeOfferDao.getAll())
        }
    }

    private fun loadFromNetwork() {
        val myCenterCode = utility.readMyCenter()?.idFb
        val inCenterCode = utility.readInCenter()?.idFb
        val locationCode = utility.readLocationId()

        firebaseAPI.getOffers(myCenterCode, inCenterCode, locationCode,
            { activeOffers ->
                // success
                data.postValue(activeOffers)
                addToDatabase(activeOffers)
            },
            {
                // Failure
                loadFromDatabase()
            })
    }

    private fun loadActiveOffers() {
        if (utility.isOnline()) {
            repositoryScope.launch {
                val offers = activeOfferDao.getAll()
                if (offers.isNotEmpty()) {
                    // The first stored row is treated as the newest one.
                    val mostRecentTimeStamp = offers[0].timeStamp
                    val minutes = Period(mostRecentTimeStamp, DateTime.now(), PeriodType.minutes()).minutes
                    if (minutes < MINUTES_UNTIL_STALE) {
                        data.postValue(offers)
                        return@launch
                    }
                }
                loadFromNetwork()
            }
        } else {
            loadFromDatabase()
        }
    }

    /**
     * Every call starts a new load and returns the same LiveData instance.
     */
    fun getActiveOffers(): MutableLiveData<List<ActiveOfferFB>> {
        loadActiveOffers()
        return data
    }

    fun refreshActiveOffers() {
        // This uses setValue, so refresh must be called on the main thread.
        data.value = ArrayList()
        repositoryScope.launch {
            activeOfferDao.deleteAll()
        }
        loadActiveOffers()
    }
}
