/*
 * Hooks into the activity lifecycle so that each fragment that implements Injectable and is
 * created under a FragmentActivity gets injected through AndroidSupportInjection. init must run
 * before the first activity is created, because only activities created after the registration are
 * seen.
 */
package com.zenlano.android.pc.dagger

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zenlano.core.dagger.Injectable
import dagger.android.support.AndroidSupportInjection

/**
 * Injects the fragments marked Injectable as each FragmentActivity creates them (the activities
 * inject themselves in onCreate).
 */
object AppInjector {
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        if (activity is FragmentActivity) {
            // The true flag makes the registration recursive, so fragments nested in other
            // fragments are injected too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    // This callback comes after the fragment's own onCreate has returned, so
                    // injected fields are not yet set while that onCreate runs.
                    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true
            )
        }
    }
}
