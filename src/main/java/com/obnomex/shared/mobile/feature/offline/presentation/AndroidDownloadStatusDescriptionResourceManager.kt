package com.obnomex.shared.mobile.feature.offline.presentation

import android.content.Context
import downloadstatus.DownloadStatusDescriptionResourceManager
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

class AndroidDownloadStatusDescriptionResourceManager @Inject constructor(
    private val context: Context
) : DownloadStatusDescriptionResourceManager {
    override fun appendUnmetNetworkRequirement(
        description: String?,
        unmetNetworkRequirement: Boolean
    ): String? =
        if (unmetNetworkRequirement) {
            buildString {
                append(description.orEmpty())
                // The blank-line separator is added only after existing text, so a null or empty
                // description gives just the unmet-network message.
                if (this.isNotEmpty()) append("\n\n")
                append(
                    context.getString(
                        R.string.offline_downloadStatusUnmetUnmeteredNetworkRequirement_message
                    )
                )
            }
        } else {
            description
        }
}
