/*
 * Builds the dependency graph lazily, exposes itself as a static context and, in onCreate, injects
 * its own fields before initialising Joda time and the Zenvoto API.
 */
package com.quavorix.app

import android.app.Application
import android.content.Context
import com.quavorix.app.di.AppComponent
import com.quavorix.app.di.DaggerAppComponent
import com.quavorix.app.network.ZenvotoAPI
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid

class MainEventApplication : Application() {

    // Dependency Injection
    val appComponent: AppComponent by lazy { DaggerAppComponent.factory().create(this) }
    /**
     * JvmName is needed because this function's JVM name would otherwise clash with the getter of
     * the appComponent property.
     */
    @JvmName("appComponentOf") fun getAppComponent() = appComponent

    @Inject
    lateinit var zenvotoAPI: ZenvotoAPI

    companion object {
        /**
         * Null until onCreate runs; only this class can assign it.
         */
        var appContext: Context? = null
            private set
        @JvmName("appContextOf") fun getAppContext() = appContext
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // Must run before setup() below, since zenvotoAPI is lateinit and unset until injected.
        appComponent.inject(this)
        // JODA time
        JodaTimeAndroid.init(this)
        // Zenvoto init
        zenvotoAPI.setup()
    }
}
