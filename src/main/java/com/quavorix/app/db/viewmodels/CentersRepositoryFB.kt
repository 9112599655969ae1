/*
 * Provides centers as one shared LiveData, fed from a DAO cache or a Firebase fetch. getCenters
 * starts a load and returns at once; results arrive later through postValue. Online, a fresh cache
 * is served and a stale or empty one triggers a fetch, whose result is posted and saved. Offline,
 * or when the fetch fails, the DAO contents are posted.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.MutableLiveData
import com.quavorix.app.db.models.CenterDaoFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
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
class CentersRepositoryFB @Inject constructor(private val mainEventAPI: MainEventAPI,
                                              private val firebaseAPI: FirebaseAPI,
                                              internal val utility: Utility,
                                              internal val centerDao: CenterDaoFB) {
    /**
     * Created once in init and never reassigned, so every caller observes the same instance.
     */
    private var data: MutableLiveData<List<CenterFB>>
    private val repositoryScope = CoroutineScope(Dispatchers.IO)

    /**
     * Starts with an empty list so observers have a value before any load finishes; because this
     * assigns value directly, the repository must be constructed on the main thread.
     */
    init {
        val recent = ArrayList<CenterFB>()
        data = MutableLiveData()
        data.value = recent
    }

    fun getCenters(): MutableLiveData<List<CenterFB>> {
        loadCenters()
        return data
    }

    fun refreshCenters(){
        val recent = ArrayList<CenterFB>()
        data.value = recent
        loadCenters()
    }

    private fun loadCenters(){
        if(utility.isOnline()) {
            repositoryScope.launch {

                val recent = centerDao.getAll()

                // Cached centers are used until they are older than MINUTES_UNTIL_STALE
                if(recent.isNotEmpty()){
                    // Counts whole minutes between the first cached row's timestamp and now. At 59
                    // seconds this gives 0, which is below MINUTES_UNTIL_STALE of 1, so the cache
                    // is posted. At 90 seconds it gives 1, so the network is asked.
                    val recentTimeStamp = Period(recent[0].timeStamp, DateTime.now(), PeriodType.minutes()).minutes
                    if(recentTimeStamp < MINUTES_UNTIL_STALE) {
                        data.postValue(recent)
                    }else{
                        loadFromNetwork()
                    }
                }else{
                    loadFromNetwork()
                }
            }
        } else {
            loadFromDatabase()
        }
    }

    private fun loadFromNetwork(){
        firebaseAPI.getCenters({
            data.postValue(it)
            addToDatabase(it)
        },{
            loadFromDatabase()
        })
    }

    private fun loadFromDatabase(){
        repositoryScope.launch {
            data.postValue(centerDao.getAll())
        }
    }

    /**
     * The saved own center is read before the coroutine starts. A fetched center with the same
     * code replaces that saved copy, and every center is then inserted one by one.
     */
    private fun addToDatabase(centers : ArrayList<CenterFB>){
        val theCenter = utility.readMyCenter()
        repositoryScope.launch {
            for (center in centers) {
                if (theCenter != null) {
                    if(theCenter.code == center.code){
                        utility.saveMyCenter(center)
                    }
                }

                centerDao.insert(center)
            }
        }
    }


    companion object {
        const val MINUTES_UNTIL_STALE = 1
    }
}
