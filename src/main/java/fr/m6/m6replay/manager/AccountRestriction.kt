/*
 * Decides whether a registration prompt is shown. An Origin marks where the prompt arises and
 * stores whether it was shown, and a Restriction policy combines that record with its own rule to
 * answer shouldShow, isAllowed and requiresRegistration. Call onDisplayed after each display,
 * because ONCE and EACH read that record back in shouldShow.
 */
package fr.m6.m6replay.manager

import android.content.Context
import android.preference.PreferenceManager

import hu.welnovik.android.rtlmost.R

interface AccountRestriction {
    /**
     * Each origin carries a config key string, exposed through getConfigKey, and its own
     * preference key for the shown flag, so the two origins' flags never overwrite each other.
     */
    enum class Origin(private val mConfigKey: String) {
        APP_OPENING("connectionAppOpening") {

            // Reads the flag with a false default, so an origin counts as not yet shown until
            // setShown stores true.
            override fun isShown(context: Context) =
                    PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                            context.getString(R.string.settings_account_restriction_has_shown_register_at_app_opening_key),
                            false
                    )

            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the write may not reach disk if the process dies right away.
            override fun setShown(context: Context, shown: Boolean) {
                PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .edit()
                        .putBoolean(
                                context.getString(R.string.settings_account_restriction_has_shown_register_at_app_opening_key),
                                shown
                        )
                        .apply()
            }

            override fun getTitle(context: Context): String = context.getString(R.string.account_register_title, context.getString(R.string.all_appDisplayName))

            override fun isPromptEnabled(context: Context): Boolean = true
        },
        VIDEO_PLAY("connectionVideoPlay") {
            override fun isShown(context: Context) =
                    PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                            context.getString(R.string.settings_account_restriction_has_shown_register_at_video_play_key),
                            false
                    )

            override fun setShown(context: Context, shown: Boolean) {
                PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .edit()
                        .putBoolean(
                                context.getString(R.string.settings_account_restriction_has_shown_register_at_video_play_key),
                                shown
                        )
                        .apply()
            }

            override fun getTitle(context: Context): String = context.getString(R.string.account_videoRegister_title, context.getString(R.string.all_appDisplayName))

            // With prompting disabled here, MANDATORY requires no registration for video play,
            // even though it still shows the prompt and disallows access.
            override fun isPromptEnabled(context: Context): Boolean = false
        };

        abstract fun getTitle(context: Context): String

        fun getConfigKey(): String {
            return mConfigKey
        }

        abstract fun isShown(context: Context): Boolean

        abstract fun setShown(context: Context, shown: Boolean)

        abstract fun isPromptEnabled(context: Context): Boolean
    }

    enum class Restriction(private val mValue: String) {
        NONE("none") {
            override fun shouldShow(context: Context, origin: Origin): Boolean = false
        },
        /**
         * ONCE survives restarts because its record lives in shared preferences; clearing it takes
         * setShown(context, false).
         */
        ONCE("once") {
            override fun onDisplayed(context: Context, origin: Origin) {
                origin.setShown(context, true)
            }

            override fun shouldShow(context: Context, origin: Origin): Boolean =
                    !origin.isShown(context)
        },
        EACH("each") {
            // Enum entries are single instances, so this set is shared process-wide and lost on
            // restart: each origin is shown once per process run.
            private val displayedOrigins = HashSet<Origin>()

            override fun onDisplayed(context: Context, origin: Origin) {
                displayedOrigins.add(origin)
            }

            override fun shouldShow(context: Context, origin: Origin): Boolean =
                    !displayedOrigins.contains(origin)
        },
        ALWAYS("always") {
            override fun shouldShow(context: Context, origin: Origin): Boolean = true
        },
        /**
         * MANDATORY always shows and never allows access. Registration is required only when the
         * origin enables prompting, so APP_OPENING requires it and VIDEO_PLAY does not.
         */
        MANDATORY("mandatory") {
            override fun isAllowed(context: Context, origin: Origin): Boolean = false

            override fun shouldShow(context: Context, origin: Origin): Boolean = true

            override fun requiresRegistration(context: Context, origin: Origin): Boolean = origin.isPromptEnabled(context)
        };

        abstract fun shouldShow(context: Context, origin: Origin): Boolean

        open fun isAllowed(context: Context, origin: Origin): Boolean = true

        open fun onDisplayed(context: Context, origin: Origin) {}

        open fun requiresRegistration(context: Context, origin: Origin): Boolean = false

        companion object {
            /**
             * Matching is exact and case-sensitive, and any unknown value falls back to NONE; for
             * example, "Once" gives NONE.
             */
            fun findByValue(value: String): Restriction =
                    Restriction.values().find { it.mValue == value } ?: NONE
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }

    val isRestricted: Boolean

    fun shouldRestrict(): Boolean

    fun reset()
}
