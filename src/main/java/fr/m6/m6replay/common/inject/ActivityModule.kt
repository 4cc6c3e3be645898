package fr.m6.m6replay.common.inject

import android.app.Activity
import androidx.activity.ComponentActivity
import toothpick.config.Module

/**
 * Installed once in each activity scope (see ScopeExt): the activity that owns the scope.
 */
class ActivityModule(activity: ComponentActivity) : Module() {
    init {
        bind(Activity::class.java).toInstance(activity)
        bind(ComponentActivity::class.java).toInstance(activity)
    }
}
