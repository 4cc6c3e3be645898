package fr.m6.m6replay.feature.layout.presentation

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Target

/**
 * True when the action's target is the download of the entity entityId.
 */
internal fun isDownloadActionOf(action: Action?, entityId: String): Boolean =
    (action?.target as? Target.Download)?.id == entityId

/**
 * The indexes, in the given list, of the actions whose target is the download of entityId.
 */
internal fun downloadActionIndexesOf(actions: List<Action?>, entityId: String): List<Int> =
    actions.indices.filter { index -> isDownloadActionOf(actions[index], entityId) }
