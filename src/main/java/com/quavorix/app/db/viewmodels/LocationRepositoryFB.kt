/*
 * Serves LocationFB lists through one shared MutableLiveData, picking between a local DAO cache
 * and FirebaseAPI. Both public methods run loadLocations and return before results arrive, which
 * later come through postValue. Online, fresh cached rows are posted, or else the network result
 * is posted and inserted into the DAO; offline or on a network fault, the DAO contents are posted.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.MutableLiveData
import com.quavorix.app.db.models.LocationDaoFB
import com.quavorix.app.db.models.LocationFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Minutes

@Singleton
class LocationRepositoryFB
@Inject
constructor(
    private val firebaseAPI: FirebaseAPI,
    private val utility: Utility,
    internal val locationDao: LocationDaoFB
) {
    // Every caller gets this same object, and each load replaces its value.
    private var data : MutableLiveData<List<LocationFB>> = MutableLiveData()
    private val repositoryScope = CoroutineScope(Dispatchers.IO)

    init {
        // setValue runs at once and must be called on the main thread, unlike the postValue calls
        // made from IO coroutines.
        data.value = arrayListOf()
    }

    private fun addToDatabase(locations: ArrayList<LocationFB>) {
        repositoryScope.launch {
            for(location in locations){
                locationDao.insert(location)
            }
        }
    }

    private fun loadFromDatabase() {
        repositoryScope.launch {
            data.postValue(locationDao.getAll())
        }
    }

    private fun loadFromNetwork() {
        firebaseAPI.getLocations(
            responseCallback = { locations ->
                data.postValue(locations)
                addToDatabase(locations)
            },
            faultCallback = { loadFromDatabase() }
        )
    }

    private fun loadLocations() {
        if(utility.isOnline()) {
            repositoryScope.launch {
                val cachedLocations = locationDao.getAll()
                // Use the cached rows while they are fresh, otherwise load from network
                if (cachedLocations.isNotEmpty()){
                    // Only the first cached row's timestamp is checked: a row 30 seconds old gives
                    // 0 minutes, below 1, so the cache is posted, while 90 seconds gives 1 and the
                    // network is queried.
                    val minutes = Minutes.minutesBetween(cachedLocations[0].timeStamp, DateTime.now())
                    if(minutes.minutes < MINUTES_UNTIL_STALE) {
                        data.postValue(cachedLocations)
                    } else {
                        loadFromNetwork()
                    }
                } else {
                    loadFromNetwork()
                }
            }
        } else {
            loadFromDatabase()
        }
    }

    fun getLocations(): MutableLiveData<List<LocationFB>> {
        loadLocations()
        return data
    }

    fun refreshLocations() {
        // This empties the list the observers see right away, before the reload below posts new
        // rows.
        data.value = arrayListOf()
        repositoryScope.launch {
            locationDao.deleteAll()
        }
        loadLocations()
    }

    companion object {
        const val MINUTES_UNTIL_STALE = 1
    }
}
