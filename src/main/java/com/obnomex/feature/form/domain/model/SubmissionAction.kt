/*
 * Sealed family of parcelable form submission actions, one subclass per kind of submit, such as
 * login, register, password reset, account linking, device revoke or pair. Every subclass carries
 * an optional navigation target, label and message, all defaulting to null. LinkAccount and
 * RevokeDevice also require extra data of their own, so callers can match on the concrete type and
 * read it.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SubmissionAction : FormAction, Parcelable {
    /**
     * Nullable in every subclass, so code that reads these must handle null.
     */
    abstract val navigation: NavigationAction?
    abstract val label: String?
    abstract val message: String?

    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class Login(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null
    ) : SubmissionAction()

    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class Register(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null
    ) : SubmissionAction()

    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class Submit(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null
    ) : SubmissionAction()

    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class ResetPassword(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null
    ) : SubmissionAction()

    /**
     * needsConfirmation and regToken have no defaults and must always be passed; being var, they
     * can be changed after construction, and the changed values are what gets parcelled.
     */
    @Parcelize
    class LinkAccount(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null,
            var needsConfirmation: Boolean,
            var regToken: String,
    ) : SubmissionAction()

    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class VerifyEmailChangeCode(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null
    ) : SubmissionAction()

    /**
     * deviceId has no default, so a RevokeDevice cannot be built without naming the device it
     * targets.
     */
    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class RevokeDevice(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null,
            val deviceId: String
    ) : SubmissionAction()

    @Suppress("EXPERIMENTAL_OVERRIDE")
    @Parcelize
    class PairDevice(
            override val navigation: NavigationAction? = null,
            override val label: String? = null,
            override val message: String? = null
    ) : SubmissionAction()
}
