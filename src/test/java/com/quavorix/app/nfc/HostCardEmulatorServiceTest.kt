/*
 * Checks HostCardEmulatorService in two steps. First, the package must declare exactly one
 * HostApduService with the apduservice XML as its metadata. Then processCommandApdu must answer a
 * series of hex commands with the expected status words. Commands go in and replies come out
 * through the service's own utility hex helpers.
 */
package com.quavorix.app.nfc

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.cardemulation.HostApduService
import com.quavorix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A reader talks to the card-emulation service the system binds: SELECT of the AID answers 9000, others the status words. */
@RunWith(RobolectricTestRunner::class)
class HostCardEmulatorServiceTest {

    @Test
    fun selectOfAidAnswers9000AndOtherCommandsTheirStatusWords() {
        val app = RuntimeEnvironment.getApplication()
        // single() fails if no service, or more than one, answers the card-emulation intent.
        val declared = app.packageManager.queryIntentServices(
            Intent(HostApduService.SERVICE_INTERFACE).setPackage(app.packageName), PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(HostCardEmulatorService::class.java.name, declared.name)
        assertEquals(R.xml.apduservice, declared.metaData.getInt(HostApduService.SERVICE_META_DATA))

        val service = Robolectric.buildService(HostCardEmulatorService::class.java).create().get()
        // Hex becomes bytes (null stays null), goes to processCommandApdu with no extras, and the
        // reply goes back to hex; !! fails the test if there is no reply.
        fun send(hex: String?) = service.utility.toHex(service.processCommandApdu(hex?.let { service.utility.hexStringToByteArray(it) }, null)!!)
        assertEquals("9000", send("00A4040007A0000002471001"))
        assertEquals("9000", send("00A4040007A000000247100100"))  // with Le
        assertEquals("6E00", send("80A4040007A0000002471001"))    // CLA
        assertEquals("6D00", send("00B0040007A0000002471001"))    // INS
        assertEquals("6F00", send("00A4040007A0000002471002"))    // other AID
        // Lc 09 announces nine data bytes, but only the seven AID bytes follow.
        assertEquals("6F00", send("00A4040009A0000002471001"))    // Lc beyond the data
        assertEquals("6F00", send("00A40400"))                    // too short
        assertEquals("6F00", send(null))
    }
}
