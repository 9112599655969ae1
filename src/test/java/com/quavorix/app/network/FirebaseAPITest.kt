/*
 * Writes three center documents to a temp JSON file, sets the firestore.data system property to
 * its path, and checks that FirebaseAPI.getCenters gives its success callback only the named
 * center without a HIDDEN status. centers is read only after AppRun.idle() has run past the call.
 */
package com.quavorix.app.network

import com.quavorix.app.AppRun
import com.quavorix.app.db.models.CenterFB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** FirebaseAPI reading the Firestore stand-in: hidden and nameless centers are left out. */
@RunWith(RobolectricTestRunner::class)
class FirebaseAPITest {
    @Test
    fun getCentersLeavesOutHiddenAndNamelessCenters() {
        AppRun.idle()
        val data = File.createTempFile("firestore", ".json")
        data.writeText("""{"centers/a": {"name": "Plano", "code": "PLA"},
            "centers/b": {"code": "NONAME"},
            "centers/c": {"name": "Closed", "statuses": [{"startTime": {"_timestamp": 0}, "endTime": {"_timestamp": 4102444800}, "status": "HIDDEN"}]}}""")
        // setProperty returns the previous value, which is kept in saved so the finally block can
        // put it back.
        val saved = System.setProperty("firestore.data", data.path)
        try {
            var centers: List<CenterFB>? = null
            // The fault callback throws, so an error fails the test instead of leaving centers
            // null.
            FirebaseAPI().getCenters({ centers = it }, { throw AssertionError(it) })
            AppRun.idle()
            assertEquals(listOf("Plano"), centers!!.map { it.name })
        } finally {
            System.setProperty("firestore.data", saved)
        }
    }
}
