package com.dratarel.mobile.hybrid.beltetra

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.dratarel.mobile.hybrid.HalApplication
import java.util.Timer
import java.util.TimerTask

/**
 * Starts the BelteTra client when the first activity starts and stops it later, once no activity
 * is left started. activityCount rises on each start and falls on each stop.
 */
class TMSActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks {

    private var timer: Timer?= null
    private var activityCount: Double = 0.0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("", "onActivityCreated:" + activity.localClassName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("", "onActivityDestroyed:" + activity.localClassName)
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e("", "onActivityPaused:" + activity.localClassName)
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("", "onActivityResumed:" + activity.localClassName)
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e("", "onActivitySaveInstanceState:" + activity.localClassName)
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("", "onActivityStarted:" +activity.localClassName)

        val app = activity.application as HalApplication
        val internetEndPoint = app.settings.getPropertyOrDefault("belteTra.endpoint.android", null)
        val tmsInstance = TMSClient.getOrCreate(app)

        // Any pending stop timer is cancelled before start runs, so a delayed stop cannot end
        // the new session. The endpoint setting must be present, because a missing one throws
        // here.
        if(activityCount == 0.0){
            timer?.cancel()
            timer?.purge()
            timer = null
            tmsInstance.start(internetEndPoint!!, "tmsSdkKey.pem")
        }
        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e("", "onActivityStopped:" + activity.localClassName)
        val app: HalApplication = activity.application as HalApplication
        val tmsInstance = TMSClient.getOrCreate(app)

        // At zero, the SDK stop waits 300000 ms. A start inside that window cancels it.
        activityCount--
        if(activityCount == 0.0) {
            // Stop the SDK after five minutes without an active activity
            timer = Timer().apply { schedule(object: TimerTask() {
                override fun run() {
                    tmsInstance.stop()
                }

            }, 300000) }

        }

    }
}
