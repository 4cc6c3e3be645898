package com.obnomex.feature.form.domain.model

import android.os.Parcelable
import com.obnomex.component.layout.model.Target
import kotlinx.parcelize.Parcelize

/**
 * What a form action leads to: another form screen, a target, a URL, or leaving the form.
 * Submission actions carry one, so it is Parcelable.
 */
sealed class NavigationAction : FormAction, Parcelable {

    @Parcelize
    data class NavigateToScreen(val destination: FormDestination) : NavigationAction()

    @Parcelize
    data class NavigateToTarget(val target: Target) : NavigationAction()

    @Parcelize
    data class OpenUrl(val url: String) : NavigationAction()

    @Parcelize
    object Quit : NavigationAction()
}
