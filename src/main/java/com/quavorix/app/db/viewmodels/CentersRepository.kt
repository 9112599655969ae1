/*
 * Supplies one shared LiveData list of Center records from MainEventAPI and caches them through
 * CenterDao. Each get or refresh call starts a fetch. A success posts the list, then inserts each
 * center in a new IO coroutine. A failure logs the error and posts whatever the DAO holds.
 */
package com.quavorix.app.db.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quavorix.app.db.models.Center
import com.quavorix.app.db.models.CenterDao
import com.quavorix.app.network.MainEventAPI
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class CentersRepository @Inject constructor(
    private val mainEventAPI: MainEventAPI,
    val centerDao: CenterDao
) {
    /**
     * Initialized to an empty list so observers get a non-null value before the first fetch
     * returns.
     */
    var data = MutableLiveData<List<Center>>().apply { value = ArrayList() }

    private fun loadCenters() {
        mainEventAPI.getCenters(
            { centersFound ->
                data.postValue(centersFound)
                CoroutineScope(Dispatchers.IO).launch {
                    for (c in centersFound) {
                        centerDao.insert(c)
                    }
                }
            },
            { error ->
                Log.e(TAG, "CentersRepository mainEventAPI.getCenters failed: $error")
                CoroutineScope(Dispatchers.IO).launch {
                    data.postValue(centerDao.getAll())
                }
            }
        )
    }

    fun getCenters(): MutableLiveData<List<Center>> {
        loadCenters()
        return data
    }

    fun refreshCenters() {
        // setValue must run on the main thread; observers see the empty list before the fetch
        // posts.
        data.value = ArrayList<Center>()
        loadCenters()
    }

    companion object {
        private const val TAG = "CentersRepository"
    }
}
