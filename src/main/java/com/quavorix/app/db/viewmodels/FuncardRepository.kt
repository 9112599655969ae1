/*
 * Provides funcards as one shared LiveData, backed by a DAO cache and MainEventAPI. Online loads
 * post any non-empty cache without an age check and fetch only when the cache is empty. Fetched
 * cards are posted and inserted. Offline loads and failed fetches post the DAO contents.
 */
package com.quavorix.app.db.viewmodels

import androidx.lifecycle.MutableLiveData
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.FuncardDao
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class FuncardRepository @Inject constructor(private val mainEventAPI: MainEventAPI, private val utility: Utility, internal val funcardDao: FuncardDao) {
    private var data: MutableLiveData<List<Funcard>>
    private val repositoryScope = CoroutineScope(Dispatchers.IO)

    init {
        val recent = ArrayList<Funcard>()
        data = MutableLiveData()
        data.value = recent
    }

    fun getFuncards(): MutableLiveData<List<Funcard>> {
        loadFuncards()
        return data
    }

    /**
     * Clears the visible list through setValue, so this must be called on the main thread. The DAO
     * is then emptied before reloading, so an online refresh always goes to the network; offline,
     * the reload posts the now-empty table.
     */
    fun refreshFuncards(){
        val recent = ArrayList<Funcard>()
        data.value = recent

        repositoryScope.launch {
            funcardDao.deleteAll()
            loadFuncards()
        }
    }

    private fun loadFuncards(){
        if(utility.isOnline()){
            repositoryScope.launch{
                val recent = funcardDao.getAll()

                if(!recent.isEmpty()){
                    data.postValue(recent)
                }else{
                    loadFromNetwork()
                }
            }
        }else{
            loadFromDatabase()
        }
    }

    private fun loadFromNetwork(){
        val accountId = utility.readAccountId()

        // Without a stored account id, no request is made and the LiveData keeps whatever it last
        // held.
        if(accountId != null) {

            mainEventAPI.getFuncards(accountId, {
                data.postValue(it)
                addToDatabase(it)
            }, {
                loadFromDatabase()
            })
        }

    }

    private fun loadFromDatabase(){
        repositoryScope.launch {
            data.postValue(funcardDao.getAll())
        }
    }

    private fun addToDatabase(funcards : ArrayList<Funcard>){
        repositoryScope.launch {
            for (funcard in funcards) {
                funcardDao.insert(funcard)
            }
        }
    }
}
