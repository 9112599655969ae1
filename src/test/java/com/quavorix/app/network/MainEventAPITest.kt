/*
 * Walks one MainEventAPI session in order. It checks that a wrong password and an empty password
 * are refused, then signs in, reads the single account and its funcards, has one add refused and
 * one accepted, and signs out. Each step relies on the state the earlier steps left behind. Every
 * call answers through a success lambda or a fault lambda, so await wraps each call and pumps the
 * main looper until one of the lambdas fires.
 */
package com.quavorix.app.network

import android.os.Looper
import com.quavorix.app.AppRun
import com.quavorix.app.db.models.Account
import com.quavorix.app.db.models.CardCustomizations
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.FuncardNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/** Signs in through MainEventAPI against the loopback backend, reads the user's funcards, adds one, sees it listed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainEventAPITest {
    /**
     * The result is thrown away; the reference to AppRun loads the object before any test body
     * runs.
     */
    init { AppRun.hashCode() }

    /** Runs [call] with a success and a fault callback and idles the main looper until one of them answers. */
    private fun <T> await(call: (success: (T) -> Unit, fault: (String) -> Unit) -> Unit): Pair<T?, String?> {
        // The outer value stays null until a lambda fires, so the loop can tell "no answer yet"
        // apart from a success that carries null. The atomic holder makes a value set from another
        // thread visible to this loop.
        val result = AtomicReference<Pair<T?, String?>?>()
        // Success fills the first slot and a fault fills the second, so a caller checks the second
        // for null to see whether the call succeeded.
        call({ result.set(Pair(it, null)) }, { result.set(Pair(null, it)) })
        // The deadline is 30 seconds from now; the loop stops as soon as a lambda has answered or
        // the deadline passes.
        val end = System.currentTimeMillis() + 30_000
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Idling runs whatever is queued on the main looper, which is where the callbacks can
            // arrive; the 10 ms sleep gives background work time to post them.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get() ?: throw AssertionError("no callback within 30 s")
    }

    /**
     * Success is mapped to Unit, so the result is (Unit, null) on success or (null, message) on
     * refusal.
     */
    private fun signIn(api: MainEventAPI, email: String, password: String) =
        await<Unit> { ok, fault -> api.signInCustom(email, password, signInSuccess = { ok(Unit) }, signInError = fault) }

    @Test
    fun signInReadAndAddFuncards() {
        val api = MainEventAPI()
        assertFalse(api.isAuthenticated())

        val wrong = signIn(api, "alex@example.com", "not-the-password")
        // second!! also fails the test if the sign-in unexpectedly succeeds.
        assertTrue("wrong password refused: $wrong", wrong.second!!.contains("Authentication failed"))
        assertFalse(api.isAuthenticated())

        val empty = signIn(api, "alex@example.com", "")
        assertTrue("empty password refused: $empty", empty.second!!.contains("Authentication failed"))
        assertFalse(api.isAuthenticated())

        val ok = signIn(api, "alex@example.com", "Passw0rd!")
        assertEquals(null, ok.second)
        assertTrue(api.isAuthenticated())

        val accounts = await<ArrayList<Account>> { s, f -> api.getAccounts(getAccountsSuccess = s, getAccountsError = f) }.first!!
        // single() fails unless exactly one account comes back.
        val accountId = accounts.single().accountId
        assertEquals("A1001", accountId)

        val before = await<ArrayList<Funcard>> { s, f -> api.getFuncards(accountId, getFuncardsSuccess = s, getFuncardsError = f) }.first!!
        assertEquals(listOf("6001000000000001"), before.map { it.funCardNumber })

        // The PIN 0000 does not match this card, so any fault message is enough; the card must
        // stay off the account.
        val badPin = await<Unit> { s, f -> api.addFuncard(accountId, FuncardNew("6001000000000003", "0000", "Party", ArrayList()), { s(Unit) }, f) }
        assertTrue("wrong PIN refused: $badPin", badPin.second != null)

        // With the right PIN the card is added under a new name with one customization, both read
        // back after the add.
        val added = await<Unit> { s, f ->
            api.addFuncard(accountId, FuncardNew("6001000000000003", "3333", "Party Card", arrayListOf(CardCustomizations("bgColor", "Blue"))), { s(Unit) }, f)
        }
        assertEquals(null, added.second)

        val after = await<ArrayList<Funcard>> { s, f -> api.getFuncards(accountId, getFuncardsSuccess = s, getFuncardsError = f) }.first!!
        // The new card must be listed after the existing one.
        assertEquals(listOf("6001000000000001", "6001000000000003"), after.map { it.funCardNumber })
        assertEquals("Party Card", after[1].funCardName)
        assertEquals("Blue", after[1].cardCustomizations!![0].customValue)

        // The sign-out callback is ignored; the next assertion needs isAuthenticated to be false
        // as soon as signOutCustom returns.
        api.signOutCustom { }
        assertFalse(api.isAuthenticated())
    }
}
