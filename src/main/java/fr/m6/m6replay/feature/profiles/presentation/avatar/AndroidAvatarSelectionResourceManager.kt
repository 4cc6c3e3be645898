/*
 * Turns an avatar category name into its display title through Android string resources.
 */
package fr.m6.m6replay.feature.profiles.presentation.avatar

import android.content.Context
import avatar.AvatarSelectionResourceManager as ResourceProvider
import javax.inject.Inject
import app.res3.StringResources

class AndroidAvatarSelectionResourceManager @Inject constructor(@JvmField val context: Context)
	: ResourceProvider {

	/**
	 * A null or empty category gives an empty title; otherwise a name such as "Animals" becomes
	 * the format argument of the category title string.
	 */
	override fun getCategoryTitle(category: String?): String = if (category.isNullOrEmpty()) {
		""
	} else {
		context.getString(StringResources.profileAvatarSelection_category_title,
			category)
	}

}
