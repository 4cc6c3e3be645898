/*
 * Supplies the profile list's loading error text from Android string resources.
 */
package fr.m6.m6replay.feature.profiles.presentation.list

import android.content.Context
import javax.inject.Inject
import app.res3.StringResources

class AndroidProfileListResourceManager @Inject constructor(@JvmField val context: Context)
	: ProfileListResourceManager {

	/**
	 * Looked up through the context on each access rather than stored.
	 */
	override val loadingErrorMessage: String
		get() = context.getString(StringResources.profile_listLoading_error)

}
