package analytics

import com.obnomex.feature.form.domain.model.item.field.ValueField

/**
 * Tagging of the profile fields screens: a screen viewed, a path event on it, and each profile
 * field saved or refused on a screen.
 */
interface ProfileFieldsTaggingPlan {
    fun notifyScreenViewed(
        screen: String,
        svc: String?,
        valuePath: String,
        valuePos: String?,
        nav: String?,
        errorCode: String
    )

    fun notifyScreenPathEvent(
        svcVersion: String?,
        svcName: String?,
        valuePath: String,
        playerAction: String?,
        playerMediaId: String?
    )

    fun reportError(screen: String?, error: Throwable, field: ValueField<*>)

    fun reportSuccess(screen: String?, field: ValueField<*>)
}
