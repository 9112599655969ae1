/*
 * Keeps one LiveData list of itineraries, fed from the local DAO cache or from FirebaseAPI. When
 * online, a cache whose first row is younger than MINUTES_UNTIL_STALE is posted; otherwise the
 * network result is posted and written to the DAO, and a network failure falls back to the cache.
 * When offline, only the DAO is read. DAO work runs on an IO coroutine scope, which is why results
 * are delivered with postValue.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.MutableLiveData
import com.quavorix.app.db.models.ItineraryDaoFB
import com.quavorix.app.db.models.ItineraryFB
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
class ItineraryRepositoryFB @Inject constructor(private val firebaseAPI: FirebaseAPI, private val utility: Utility, internal val itineraryDao: ItineraryDaoFB) {

    private var data:MutableLiveData<List<ItineraryFB>> = MutableLiveData()
    private val repositoryScope = CoroutineScope(Dispatchers.IO)

    init {
        // Seeds an empty list so observers get a value before any load posts.
        data.value = ArrayList()
    }

    private fun addToDatabase(itineraries:ArrayList<ItineraryFB>){
        repositoryScope.launch {
            for(itinera in itineraries){itineraryDao.insert(itinera)}
        }
    }

    private fun loadFromDatabase() {
        repositoryScope.launch {
            data.postValue(itineraryDao.getAll())
        }
    }

    private fun loadFromNetwork(){
        firebaseAPI.getItineraries(true, {
            itineraries -> data.postValue(itineraries)
            addToDatabase(itineraries)
        }, {
            loadFromDatabase()
        })
    }


    private fun loadItineraries() {

        if(utility.isOnline()) {

            repositoryScope.launch {

                val itineraries = itineraryDao.getAll()

                if(itineraries.isNotEmpty()) {

                    val itinera = itineraries[0]
                    val timeStamp = itinera.timeStamp

                    // Age of the cached data in whole minutes
                    val staleness = Period(timeStamp, DateTime.now(), PeriodType.minutes())

                    // Staleness counts whole minutes, so with the limit at 1, a cache 59 seconds
                    // old is served and one 60 seconds old is refetched.
                    if (staleness.minutes < MINUTES_UNTIL_STALE) {
                        data.postValue(itineraries)
                    } else {
                        loadFromNetwork()
                    }
                }else{
                    loadFromNetwork()
                }
            }

        }else{
            loadFromDatabase()
        }

    }

    fun getItineraries(): MutableLiveData<List<ItineraryFB>>  {
        loadItineraries()
        return data
    }

    fun refreshItineraries(){
        data.value =   ArrayList()
        // Deleting in the same coroutine before reloading leaves the DAO empty, so when online
        // loadItineraries always goes to the network.
        repositoryScope.launch { itineraryDao.deleteAll(); loadItineraries() }
    }

    companion object {

        const val MINUTES_UNTIL_STALE = 1
    }
}
