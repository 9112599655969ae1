/*
 * Extension helpers that let activities and fragments reach the application's single lazily built
 * AppComponent by casting their Application to MainEventApplication.
 */
package com.quavorix.app

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quavorix.app.di.AppComponent

/**
 * Encapsulation of App Component extensions
 */
val Activity.appComponent : AppComponent
    get() = (application as MainEventApplication).appComponent

/**
 * requireActivity throws if the fragment is not attached to an activity.
 */
val Fragment.appComponent : AppComponent
    get() = (requireActivity().application as MainEventApplication).appComponent

@JvmName("fragmentGetAppComponent") fun Fragment.getAppComponent(): AppComponent = appComponent
@JvmName("getAppComponentOf") fun getAppComponent(fragment: Fragment): AppComponent = fragment.appComponent
