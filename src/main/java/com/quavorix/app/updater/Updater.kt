/*
 * Decides whether to prompt for an app update by comparing a required minimum version name, read
 * through the injected Utility, with the installed version name, and shows an
 * AppVersionDialogFragment on the hosting MainActivity. The public checkVersion reads the
 * settings. Then, for the major, minor, patch and revision groups in turn, it maps a rule string
 * to an alert type and a recheck interval and runs the private overload. That overload throttles
 * by days since the last check before checkVersionName compares the two versions component by
 * component. The shared dialogShown flag stops later groups from running once a dialog appears,
 * and the dismiss listener clears it.
 */
package com.quavorix.app.updater

import android.app.Activity
import android.content.Context
import android.os.Build
import com.quavorix.app.MainActivity
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.ui.AppVersionDialogFragment
import com.quavorix.app.util.Utility
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The activity is held only through a WeakReference, so the updater does not keep it from being
 * garbage collected. The activity is re-read each time a dialog is shown or dismissed.
 */
class Updater(activity: Activity) {

    private val appContext: Context
    private val activityRef: WeakReference<Activity>
    /**
     * Null means no minimum is configured, and checkVersion stops before reading anything else.
     */
    var androidMinVersionName: String? = null
    var androidVersionEnable = true
    /**
     * When true, any dialog uses FORCE regardless of which component is out of date.
     */
    var androidVersionForce = false
    /**
     * Four per-component alert types; the one used is picked by the index of the first version
     * component where the required value exceeds the installed one.
     */
    private var majorUpdateAlertType = AlertType.OPTION
    private var minorUpdateAlertType = AlertType.OPTION
    private var patchUpdateAlertType = AlertType.OPTION
    private var revisionUpdateAlertType = AlertType.OPTION
    /**
     * Set synchronously in show(), so it also gates the remaining rule groups of the current
     * checkVersion pass.
     */
    private var dialogShown = false

    @Inject
    lateinit var utility: Utility

    enum class AlertType {
        FORCE,
        OPTION,
        SKIP
    }

    /**
     * value is a number of days, compared against the days since the last recorded check.
     */
    enum class AlertInterval(val value: Int) {
        IMMEDIATELY(0), DAILY(1), WEEKLY(7)
    }

    companion object {
        const val PREFERENCES_SKIPPED_VERSION = "skipped_version"
        const val PREFERENCES_LAST_CHECK_DATE = "last_check_date"
    }

    /**
     * Injection must come first, because utility is lateinit and checkVersion reads it.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
        appContext = MainEventApplication.appContext as MainEventApplication
        activityRef = WeakReference(activity)
    }

    private val updaterUtility = UpdaterUtility()

    fun checkVersion() {
        dialogShown = false
        androidMinVersionName = utility.readAndroidMinVersionName()
        if (androidMinVersionName == null) {
            return
        }
        androidVersionEnable = utility.readAndroidVersionEnable()
        androidVersionForce = utility.readAndroidVersionForce()

        // Rules map to type and interval as follows: default is SKIP daily, hinting is OPTION
        // weekly, annoying is OPTION immediately, relaxed is SKIP weekly, persistent is OPTION
        // daily and critical is FORCE immediately. Any other string runs no check and leaves the
        // type unchanged. Each group sets only its own type before checking, so a check started by
        // this group sees the later groups' types as left by a previous call, or as OPTION.
        val upateRulesMajor = utility.readVersionMajorUpdateRules()
        if (upateRulesMajor != null && !dialogShown) {
            when (upateRulesMajor) {
                "default" -> {
                    majorUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.DAILY)
                }
                "hinting" -> {
                    majorUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.WEEKLY)
                }
                "annoying" -> {
                    majorUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
                "relaxed" -> {
                    majorUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.WEEKLY)
                }
                "persistent" -> {
                    majorUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.DAILY)
                }
                "critical" -> {
                    majorUpdateAlertType = AlertType.FORCE
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
            }
        }
        // Same rule table, applied to the minor component's type.
        val upateRulesMinor = utility.readVersionMinorUpdateRules()
        if (upateRulesMinor != null && !dialogShown) {
            when (upateRulesMinor) {
                "default" -> {
                    minorUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.DAILY)
                }
                "hinting" -> {
                    minorUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.WEEKLY)
                }
                "annoying" -> {
                    minorUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
                "relaxed" -> {
                    minorUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.WEEKLY)
                }
                "persistent" -> {
                    minorUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.DAILY)
                }
                "critical" -> {
                    minorUpdateAlertType = AlertType.FORCE
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
            }
        }
        // Same rule table, applied to the patch component's type.
        val upateRulesPatch = utility.readVersionPatchUpdateRules()
        if (upateRulesPatch != null && !dialogShown) {
            when (upateRulesPatch) {
                "default" -> {
                    patchUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.DAILY)
                }
                "hinting" -> {
                    patchUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.WEEKLY)
                }
                "annoying" -> {
                    patchUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
                "relaxed" -> {
                    patchUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.WEEKLY)
                }
                "persistent" -> {
                    patchUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.DAILY)
                }
                "critical" -> {
                    patchUpdateAlertType = AlertType.FORCE
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
            }
        }
        // Same rule table, applied to the revision component's type.
        val upateRulesRevision = utility.readVersionRevisionUpdateRules()
        if (upateRulesRevision != null && !dialogShown) {
            when (upateRulesRevision) {
                "default" -> {
                    revisionUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.DAILY)
                }
                "hinting" -> {
                    revisionUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.WEEKLY)
                }
                "annoying" -> {
                    revisionUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
                "relaxed" -> {
                    revisionUpdateAlertType = AlertType.SKIP
                    checkVersion(AlertInterval.WEEKLY)
                }
                "persistent" -> {
                    revisionUpdateAlertType = AlertType.OPTION
                    checkVersion(AlertInterval.DAILY)
                }
                "critical" -> {
                    revisionUpdateAlertType = AlertType.FORCE
                    checkVersion(AlertInterval.IMMEDIATELY)
                }
            }
        }
    }

    private fun checkVersion(alertInterval: AlertInterval) {
        // For example, DAILY has value 1: if getDaysSinceLastCheck returns 0 the check is skipped,
        // and from 1 day on it runs. A stored date of 0L means no check was ever recorded, so it
        // always runs. checkVersionName records the date, so later groups in the same pass pass
        // only with IMMEDIATELY or if the day count still meets their interval.
        if (alertInterval == AlertInterval.IMMEDIATELY || alertInterval.value <= updaterUtility.getDaysSinceLastCheck(appContext) || updaterUtility.getLastVerificationDate(appContext) == 0L) {
            checkVersionName()
        }
    }

    private fun checkVersionName() {
        if (!androidVersionEnable) {
            return
        }
        val appVersion = androidMinVersionName ?: return
        // The date is recorded before the comparison, so it counts as a check even when no dialog
        // follows.
        updaterUtility.setLastVerificationDate(appContext)

        val appContext = this.appContext
        val installedVersion =
                appContext?.let { updaterUtility.getVersionName(it) }

        if (!updaterUtility.isEmpty(appVersion) && !updaterUtility.isEmpty(installedVersion)) {
            // The skipped-version lookup is keyed by the required version string, so a new minimum
            // prompts again.
            if (!updaterUtility.isVersionSkippedByUser(appContext!!, appVersion)) {
                val appVersionArr = appVersion.split("\\.".toRegex()).toTypedArray()
                val installedVersionArr: Array<String>? =
                        installedVersion?.split("\\.".toRegex())?.toTypedArray()
                // Versions with different component counts are never compared; for example, "2.1"
                // against "2.1.0" returns with no dialog.
                if (installedVersionArr == null || appVersionArr.size != installedVersionArr.size) {
                    return
                }
                var shouldShowDialog = false
                var type = AlertType.OPTION
                // Components are scanned left to right. For a required version of 2.3.0 and an
                // installed 2.2.9, index 0 is equal and index 1 gives 1, so the minor type is
                // used. For 2.1.5 against 2.2.0, index 1 gives -1 and no dialog is shown.
                for (i in 0 until kotlin.math.min(appVersionArr.size, installedVersionArr.size)) {
                    when (checkVersionDigit(appVersionArr, installedVersionArr, i)) {
                        -1 -> return
                        1 -> {
                            shouldShowDialog = true
                            // Index 0 to 3 selects major, minor, patch or revision, and any deeper
                            // index falls back to OPTION.
                            type = if (androidVersionForce)
                                AlertType.FORCE
                            else
                            when (i) {
                                0 -> {
                                    majorUpdateAlertType
                                }
                                1 -> {
                                    minorUpdateAlertType
                                }
                                2 -> {
                                    patchUpdateAlertType
                                }
                                3 -> {
                                    revisionUpdateAlertType
                                }
                                else -> AlertType.OPTION
                            }
                            break
                        }
                        else -> {
                        }
                    }
                }
                if (shouldShowDialog) show(appVersion, type)
            }
        }
    }

    // 1 when the required digit is higher than the installed one, 0 when equal, -1 otherwise
    private fun checkVersionDigit(
            appVersionArr: Array<String>,
            installedVersionArr: Array<String>,
            index: Int
    ): Int {
        // The index is always in range here, because the caller loops only below both array sizes;
        // if neither comparison holds, the result is -1.
        if (appVersionArr.size > index) {
            if (updaterUtility.isGreater(appVersionArr[index], installedVersionArr[index]))
                return 1
            if (updaterUtility.isEquals(appVersionArr[index], installedVersionArr[index]))
                return 0
        }
        return -1
    }

    private fun show(appVersion: String, type: AlertType) {
        // Prevents a second dialog while one is pending or open.
        if (dialogShown)
            return
        dialogShown = true
        val activity = activityRef.get()
        // isDestroyed exists from API 17; older devices fall back to isFinishing. No dialog is
        // shown if the activity was collected or is going away, but dialogShown still stays set in
        // that case.
        if (activity != null && type != null && (Build.VERSION.SDK_INT >= 17 && !activity.isDestroyed || Build.VERSION.SDK_INT < 17 && !activity.isFinishing)) {

            val updateAvailableTitleResId = activity.getString(R.string.update_available)
            val updateAvailableMessageResId = activity.getString(R.string.update_alert_message)
            // The message resource is used as a format string, with the app name and the required
            // version as its arguments.
            val message = String.format(updateAvailableMessageResId, activity.getString(R.string.app_name), appVersion)
            val appVersionDialogFragment = AppVersionDialogFragment(
                    updateAvailableTitleResId,
                    message,
                    type
            )
            // Not cancelable, so it closes only through its own actions, which reach the listener
            // with an action id.
            appVersionDialogFragment.isCancelable = false
            appVersionDialogFragment.setOnDismissListener(object : AppVersionDialogFragment.OnDismissListener {
                override fun onDismiss(actionId: Int) {
                    // 2 opens the store, 1 skips this version
                    when (actionId) {
                        2 -> {
                            // The reference is read again at dismiss time, so it may be null by
                            // then.
                            updaterUtility.openGooglePlay(activityRef.get() as Activity?)
                        }
                        1 ->
                            updaterUtility.setVersionSkippedByUser(activityRef.get() as Context?, appVersion)
                    }
                    // Clearing the flag lets a later checkVersion show a dialog again.
                    dialogShown = false
                }
            })
            // The activity must be a MainActivity; any other activity makes this cast throw.
            appVersionDialogFragment.show(
                (activity as MainActivity).supportFragmentManager,
                "AppVersionDialogFragment"
            )
        }
    }
}
