package com.quavorix.app

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** Test support: the stand-ins started first, then the app launched as its host does, from SplashActivity. */
object AppRun {
    init {
        BackendServer.start()
        System.setProperty("app.backend.url", BackendServer.url)
        System.setProperty("firestore.data", "stubs/data/firestore.json")
        // Host gap: the JDK's HttpURLConnection (Android's accepts PATCH) refuses PATCH; it takes TRACE's slot.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val f = java.net.HttpURLConnection::class.java.getDeclaredField("methods")
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (unsafe.getObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f)) as Array<String>).let { it[it.indexOf("TRACE").coerceAtLeast(it.indexOf("PATCH"))] = "PATCH" }
    }

    /** Runs the main looper until what is due (and what is posted within [seconds]) has run, letting loopback calls answer. */
    fun idle(seconds: Long = 2) {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(seconds * 100, TimeUnit.MILLISECONDS)
            Thread.sleep(seconds * 10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Launches SplashActivity and follows each activity it starts; returns the activity reached. */
    fun launch(extras: Intent? = null): Activity {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, extras ?: Intent()).setup().get()
        idle()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            idle()
        }
    }

    /** SplashActivity → SignInActivity, skipped or signed in through its login sheet as [email] → the MainActivity it starts. */
    fun start(email: String? = null, password: String = ""): MainActivity {
        val signIn = launch()
        if (email == null) signIn.findViewById<View>(R.id.tv_skip).performClick() else {
            signIn.findViewById<View>(R.id.btn_login).performClick()
            signIn.findViewById<EditText>(R.id.et_signin_email).setText(email)
            signIn.findViewById<EditText>(R.id.et_signin_password).setText(password)
            signIn.findViewById<View>(R.id.btn_sheet_login).performClick()
        }
        repeat(50) { if (signIn.isFinishing) return launch() as MainActivity; idle(); Thread.sleep(100) }
        return launch() as MainActivity
    }

    /** A person's tap: scrolled into sight, then touch down and up at the view's on-screen centre, through its window (the activity's or a dialog's). */
    fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(1)
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val x = xy[0] + view.width / 2f
        val y = xy[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(t, t, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** A rotation: the activity saves its state and is created again from it, as the system does; returns the new one. */
    fun recreate(activity: Activity): Activity {
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller")
        controller.recreate()
        idle()
        return controller.get()
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
