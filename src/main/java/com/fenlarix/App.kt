/*
 * Sets up process-wide services when the application starts, in this order: fonts, database,
 * network, profile storage and restored managers. It then registers itself for activity lifecycle
 * events, and finally sets up push and analytics. The push setup reads the login state only after
 * ProfileManager.restore has run. As a lifecycle listener it brands each activity's task and
 * counts started activities. When the last one stops without an orientation change, it flushes
 * queued analytics events.
 */
package com.fenlarix

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle

import com.crashlytics.android.answers.Answers
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.fenlarix.common.Network
import com.fenlarix.common.getColorCompat
import com.fenlarix.managers.StateProvider
import com.fenlarix.managers.profile.ProfileManager
import com.fenlarix.managers.topic.SavedManager
import com.fenlarix.repository.AnalyticsRepo
import com.fenlarix.repository.ProfileRepo
import com.fenlarix.repository.PushRepo
import com.fenlarix.ui.hybrids.ChromeHybrid

import io.fabric.sdk.android.Fabric

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class App : Application(), ActivityListener {
    /**
     * Built once, on the first activity creation, and then shared by every later activity.
     */
    private val taskDescription: ActivityManager.TaskDescription by lazy {
        ActivityManager.TaskDescription(getString(R.string.title_app),
                BitmapFactory.decodeResource(resources, R.mipmap.img_launcher),
                getColorCompat(R.color.white))
    }

    override fun onCreate() {
        super.onCreate()

        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_normal))
                .build())

        FlowManager.init(FlowConfig.Builder(this).openDatabasesOnInit(true).build())
        Network.with(this)
        ProfileRepo.with(this)
        ChromeHybrid.init(this)

        StateProvider.init(this)
        ProfileManager.restore()
        SavedManager.restore()
        registerActivityLifecycleCallbacks(this)

        PushRepo.init(this, ProfileManager.isLoggedIn())
        Fabric.with(this, Answers())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // setTaskDescription exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.setTaskDescription(taskDescription)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount += 1
        // Records the orientation at each start, so that the stop handler can tell leaving the app
        // apart from a rotation.
        lastOrientation = orientation
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount -= 1
        // Example: one activity starts in portrait (count 1, last portrait), then the user leaves.
        // The stop brings the count to 0, the orientation is still portrait, and the events are
        // flushed. If the orientation differs at stop time, the flush is skipped.
        if (activityCount == 0 && orientation == lastOrientation) {
            AnalyticsRepo.with(this).flushEvents()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Network.with(this).reset()
    }

    /**
     * Number of activities started but not yet stopped.
     */
    private var activityCount: Int = 0
    private var lastOrientation: Int = 0

    /**
     * Read fresh from the current configuration on each access.
     */
    private val orientation: Int get() = resources.configuration.orientation
}
