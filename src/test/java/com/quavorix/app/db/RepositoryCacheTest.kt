/*
 * Checks the Room cache behind the location repository and round-trips one row of each entity
 * through its DAO. Room calls run on a separate thread through io, because Room rejects
 * main-thread queries by default. await pumps the Robolectric main looper between polls so
 * LiveData posts are delivered. The repository test first waits until the network fetch has filled
 * both the LiveData and the table, then alters a stored row to show that the next call reads from
 * Room.
 */
package com.quavorix.app.db

import android.os.Looper
import com.quavorix.app.AppRun
import com.quavorix.app.db.viewmodels.LocationRepositoryFB
import com.quavorix.app.di.AppModule
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import androidx.room.Room
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.CardCustomizations
import com.quavorix.app.db.models.Center
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.LocationFB
import com.quavorix.app.db.models.MediaFB
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RepositoryCacheTest {
    /**
     * Each call makes a new single-thread executor and blocks on the result; an exception thrown
     * in block comes back from Future.get wrapped in ExecutionException, so a failed assertion
     * inside still fails the test.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun locationRepositoryStoresWhatFirestoreGaveAndServesItFromRoom() {
        AppRun.idle()
        val db = AppModule().provideAppRoomDatabase(RuntimeEnvironment.getApplication())
        val repository = LocationRepositoryFB(FirebaseAPI(), Utility(), db.locationDaoFB())
        val locations = repository.getLocations()
        await { !locations.value.isNullOrEmpty() && io { db.locationDaoFB().getAll().isNotEmpty() } }
        // A stored row changed behind the repository's back shows that the next call is served from Room.
        io { db.locationDaoFB().insert(db.locationDaoFB().getAll()[0].copy(name = "Cached")) }
        repository.getLocations()
        // The check reads the LiveData returned by the first call, so it passes only if the second
        // call publishes into that same object.
        await { locations.value?.any { it.name == "Cached" } == true }
        db.close()
    }

    private fun await(condition: () -> Boolean) {
        // Polls up to 200 times, 25 ms apart (about five seconds of sleeping), idling the main
        // looper before each check so posted callbacks have run.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("condition not met")
    }

    @Test
    fun roomDatabaseOpensAndCachesRows() {
        // A file-backed database under this name; destructive migration means a schema change
        // drops old rows instead of failing to open.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase::class.java, "maineventapp.db")
            .fallbackToDestructiveMigration().build()
        // DateTime.equals also compares chronology, so the timestamp is rebuilt from its millis in
        // the default zone; the equality checks below hold as long as rows come back in that same
        // form.
        val now = DateTime(DateTime.now().millis)
        io {
            val loc = LocationFB("l1", "dfw", "Dallas", "1 Main", "555", arrayListOf("9vg"), null, null, now)
            db.locationDaoFB().insert(loc)
            // Inserting the same key again replaces the row: getAll returns only the renamed copy,
            // not two rows.
            db.locationDaoFB().insert(loc.copy(name = "Dallas North"))
            assertEquals(listOf(loc.copy(name = "Dallas North")), db.locationDaoFB().getAll())
            db.locationDaoFB().deleteAll()
            assertEquals(0, db.locationDaoFB().getAll().size)

            // Each entity below is inserted and read back whole, so its map, list and nested
            // MediaFB fields compare equal only if their stored form round-trips exactly.
            val offer = ActiveOfferFB("o1", "k1", "none", "always", null, "deal", null, mapOf("cell" to "c.png"), mapOf("title" to "T"), mapOf("deepLink" to "app://x"), now)
            db.activeOfferDaoFB().insert(offer)
            assertEquals(listOf(offer), db.activeOfferDaoFB().getAll())

            val center = CenterFB("fb1", 7L, "DAL", "Dallas", "1 Main", "555", "9vg", 32.7, -96.8, null, null, "America/Chicago", arrayListOf(), mapOf("hero" to "h.png"), null, mapOf("n" to 1.0), now)
            db.centerDaoFB().insert(center)
            assertEquals(listOf(center), db.centerDaoFB().getAll())

            val activity = ActivityFB("bowling", true, mutableMapOf("en" to "Bowling"), null, null, null, arrayListOf(mutableMapOf("en" to "fun")), null,
                mutableMapOf("hero" to MediaFB("image", null, mapOf("en" to "u.png"))), mapOf("max" to 8.0), null, 3L, null, now)
            db.activityDaoFB().insert(activity)
            assertEquals(listOf(activity), db.activityDaoFB().getAll())

            val itinerary = ItineraryFB("i1", null, "10:00", "11:00", now, now, arrayListOf(), now)
            db.itineraryDaoFB().insert(itinerary)
            assertEquals(listOf(itinerary), db.itineraryDaoFB().getAll())

            val funcard = Funcard("1", "123", "9", "Mine", "", 0, 0, 0, 0, 0, 0, null, null, 0, arrayListOf(CardCustomizations("bgColor", "Blue")))
            db.funcardDao().insert(funcard)
            assertEquals(listOf(funcard), db.funcardDao().getAll())

            val plain = Center("c1", 7, "Dallas", "DAL", "Main Event Dallas", null, null, null, null, null, true, null, null, null)
            db.centerDao().insert(plain)
            assertEquals(listOf(plain), db.centerDao().getAll())
        }
        db.close()
    }
}
