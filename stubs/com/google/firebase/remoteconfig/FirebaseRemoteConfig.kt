// Stand-in for Firebase Remote Config (firebase-config): defaults and settings kept; fetchAndActivate activates the
// values of the JSON object in the file named by system property `remoteconfig.data` (none = no fetched values).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> { this.settings = settings; return Tasks.forResult(null) }
    /**
     * Adds to earlier defaults here; Firebase replaces the whole defaults set.
     */
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void> { synchronized(this) { values.forEach { (k, v) -> defaults[k] = v.toString() } }; return Tasks.forResult(null) }

    /**
     * The minimum fetch interval is never checked, so each call reads the file again; Firebase
     * throttles fetches by it.
     */
    fun fetchAndActivate(): Task<Boolean> = try {
        val fetched = HashMap<String, String>()
        System.getProperty("remoteconfig.data")?.let { File(it) }?.takeIf { it.isFile }?.let { f ->
            val o = JSONObject(f.readText())
            o.keys().forEach { fetched[it] = o.get(it).toString() }
        }
        Tasks.forResult(synchronized(this) { (fetched != active).also { active.clear(); active.putAll(fetched) } })
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()
        @JvmStatic fun getInstance() = instance
    }
}
