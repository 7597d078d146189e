/*
 * Sends Google Analytics event and screen-view hits tagged with the profile id and a stored nid,
 * and batches the names of shown screens with their latest show time. trackScreen fills the map,
 * and flushEvents sends a snapshot of it on an IO coroutine and then empties it.
 */
package com.fenlarix.repository

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.fenlarix.R
import com.fenlarix.local.AnalyticsLocal
import com.fenlarix.managers.profile.ProfileManager
import com.fenlarix.remote.analytics.AnalyticsRemote
import com.belsanor.aaandroid.common.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class AnalyticsRepo private constructor(
    context: Context
) {

    /**
     * Instances come only through with(), which is backed by the Singleton base.
     */
    companion object : Singleton<AnalyticsRepo, Context>(::AnalyticsRepo) {
        @JvmStatic
        override fun with(arg: Context): AnalyticsRepo = super.with(arg)
    }

    private val local = AnalyticsLocal.with(context)
    private val remote = AnalyticsRemote.with(context)
    private val eventMap: MutableMap<String, Long> = mutableMapOf()
    /**
     * Built on the first hit from global_tracker; setDryRun(false) lets hits actually be
     * dispatched.
     */
    private val ga: Tracker by lazy {
        GoogleAnalytics.getInstance(context).run {
            setDryRun(false)
            newTracker(R.xml.global_tracker)
        }
    }

    @JvmOverloads
    fun trackEvent(
        category: String,
        label: String,
        action: String = "click",
        value: Long = 0
    ) {
        ga.send(
            HitBuilders.EventBuilder().setCategory(category).setLabel(label)
                .setAction(action).setValue(value)
                .setCustomDimension(1, ProfileManager.getId())
                .run {
                    // Dimension 2 is set only once a nid is stored, and run returns the builder so
                    // the chain can continue.
                    local.nid?.let {
                        setCustomDimension(2, it)
                    }
                    this
                }.build()
        )
    }

    fun trackScreen(name: String) {
        ga.setScreenName(name)
        ga.send(HitBuilders.ScreenViewBuilder().setCustomDimension(1, ProfileManager.getId()).setCustomDimension(2, local.nid).build())
        // The map is keyed by name, so a repeat screen only updates its time. With 19 names
        // stored, a new name makes 20 and triggers a flush, while a repeat leaves the count at 19.
        eventMap[name] = System.currentTimeMillis()
        if (eventMap.count() == 20) {
            flushEvents()
        }
    }

    fun flushEvents() {
        if (eventMap.isEmpty()) return
        // Send a snapshot so the map can be cleared right away
        val events = eventMap.toMap()
        val id = ProfileManager.getId()
        CoroutineScope(Dispatchers.IO).launch {
            remote.sendToGala(events, id)
        }
        // Clearing doesn't wait for the upload to finish.
        eventMap.clear()
    }

    fun setNexusId() {
        // A null reply from nexusId leaves nid unset, so a later call asks again.
        if (local.nid != null) return
        CoroutineScope(Dispatchers.IO).launch {
            remote.nexusId(local.uuid)?.let { cookie ->
                local.setNid(cookie.value(), cookie.expiresAt())
            }
        }
    }

}
