/*
 * Answers NFC reader commands as an emulated card. Each command APDU is converted to hex text,
 * checked for length, split into the ISO 7816 header fields, Lc, data and Le, and shown in a
 * Toast. A SELECT with class 00 whose data equals AID gets the success word, and any other command
 * gets one of the failure words, also converted to bytes by Utility.
 */
package com.quavorix.app.nfc

import android.content.Context
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.quavorix.app.MainEventApplication
import com.quavorix.app.util.Utility
import javax.inject.Inject

class HostCardEmulatorService : HostApduService() {
    /**
     * Filled by the application's component in init, before any command is processed.
     */
    @Inject
    lateinit var utility: Utility

    companion object {
        const val TAG = "HostCardEmulatorService"

        /**
         * The five header bytes, at two hex characters each, come before the data field.
         */
        const val START_OF_DATA_INDEX = 10// Index in the hex command where the data field starts

        // Minimum length of the command APDU in hex characters
        const val MIN_APDU_LENGTH = 12

        const val DEFAULT_CLA = "00"
        const val SELECT_INS = "A4"
        const val STATUS_SUCCESS = "9000"
        const val STATUS_FAILED = "6F00"
        const val CLA_NOT_SUPPORTED = "6E00"
        const val INS_NOT_SUPPORTED = "6D00"

        const val AID = "A0000002471001"

    }

    /**
     * Injection runs in the constructor, so utility is set before the framework calls
     * processCommandApdu.
     */
    init{
        Log.d(TAG, "init")

        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
    }

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray? {
        Log.d(TAG, "processCommandApdu called:")

        // If the command is null send failed "6F00"
        if (commandApdu == null) {
            return utility.hexStringToByteArray(STATUS_FAILED)
        }

        val hexCommandApdu = utility.toHex(commandApdu)

        Log.d(TAG, "hexCommandApdu = $hexCommandApdu")

        // Reject commands shorter than the minimum APDU length
        if (hexCommandApdu.length < MIN_APDU_LENGTH) {
            Log.e(TAG, "  MIN_APDU_LENGTH STATUS_FAILED")

            return utility.hexStringToByteArray(STATUS_FAILED)
        }

        // The length check above guarantees at least twelve characters, so these fixed slices are
        // always in range.
        val clsText = hexCommandApdu.substring(0, 2)
        val insText = hexCommandApdu.substring(2, 4)
        val p1Text = hexCommandApdu.substring(4, 6)
        val p2Text = hexCommandApdu.substring(6, 8)
        val lenText = hexCommandApdu.substring(8, 10)

        var lenInBytes: Int? = try {
            // Lc is read as one hex byte, and a non-hex pair falls through to the no-data branch
            // below.
            Integer.parseInt(lenText, 16)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }

        var dataText: String
        var leText: String

        if(lenInBytes != null) {
            val twiceLenInBytes = lenInBytes * 2

            // For example, with 00A4040007A0000002471001, Lc 07 gives 14 data characters, so
            // evenCharIdx is 24. The data is then characters 10 to 24, and with nothing after it,
            // Le defaults to 00.
            val evenCharIdx = START_OF_DATA_INDEX + twiceLenInBytes

            // Reject commands whose Lc exceeds the data actually present
            if (evenCharIdx > hexCommandApdu.length) {
                Log.e(TAG, "  Lc exceeds APDU length STATUS_FAILED")

                return utility.hexStringToByteArray(STATUS_FAILED)
            }

            dataText = hexCommandApdu.substring(START_OF_DATA_INDEX, evenCharIdx)

            // Le is taken only when two full characters follow the data.
            leText = if(hexCommandApdu.length >= evenCharIdx + 2) {
                hexCommandApdu.substring(evenCharIdx, evenCharIdx + 2)
            }
            else{
                "00"
            }
        }
        else {
            // This slice is always empty, so without a readable Lc the data can never match AID.
            dataText = hexCommandApdu.substring(START_OF_DATA_INDEX, START_OF_DATA_INDEX)

            leText =
                if (hexCommandApdu.length > START_OF_DATA_INDEX) hexCommandApdu.substring(START_OF_DATA_INDEX, START_OF_DATA_INDEX + 2)
                else "00"
        }

        // The fields are displayed before validation, so commands rejected by the checks below are
        // shown too.
        Toast.makeText(this, "Card Reader Sent The App:\n\nCLA = ${clsText}\nINS = ${insText}\nP1 = ${p1Text}\nP2 = ${p2Text}\nLc = ${lenText}\nData = ${dataText}\nLe = ${leText}", Toast.LENGTH_LONG).show()

        // The checks run in the order class, instruction, data, and the first mismatch decides the
        // status word returned.
        if(clsText != DEFAULT_CLA){
            Log.e(TAG, "processCommandApdu error: CLA_NOT_SUPPORTED")

            return utility.hexStringToByteArray(CLA_NOT_SUPPORTED)
        }

        if(insText != SELECT_INS){
            Log.e(TAG, "processCommandApdu error: INS_NOT_SUPPORTED")

            return utility.hexStringToByteArray(INS_NOT_SUPPORTED)
        }

        if(dataText != AID){
            Log.e(TAG, "processCommandApdu error: STATUS_FAILED")

            return utility.hexStringToByteArray(STATUS_FAILED)
        }

        Log.d(TAG, "processCommandApdu: STATUS_SUCCESS")

        return utility.hexStringToByteArray(STATUS_SUCCESS)
    }

    override fun onDeactivated(reason: Int) {
        Log.d(TAG, "onDeactivated: reason = $reason")
    }
}
