/*
 * Gives four activity lifecycle callbacks empty default bodies, so implementers only have to write
 * the created, started and stopped handlers.
 */
package com.fenlarix

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal interface ActivityListener : Application.ActivityLifecycleCallbacks {
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
