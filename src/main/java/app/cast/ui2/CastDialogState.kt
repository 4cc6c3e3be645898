/*
 * Lists the states a cast dialog can be in: hidden or dismissed, or showing content, a layout, a
 * displayable or playable item, a pair of titles or a target.
 */
package app.cast.ui2

import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.cast.widget.dialog.Content
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableLayoutContent

sealed class CastDialogState {

	object Hidden : CastDialogState()
	object Dismissed : CastDialogState()
	class ShowContent(val content: Content) : CastDialogState()
	/**
	 * ShowLayout, ShowLayoutWithTarget and ShowAlternateLayout hold the same two fields, so only
	 * the subclass tells them apart when a state is matched.
	 */
	class ShowLayout(val displayableContent: DisplayableLayoutContent, val originalTarget: Target) : CastDialogState()
	class ShowLayoutWithTarget(val displayableContent: DisplayableLayoutContent, val originalTarget: Target) : CastDialogState()
	class ShowNonTargetLayout(val displayableContent: DisplayableLayoutContent) : CastDialogState()
	class ShowAlternateLayout(val displayableContent: DisplayableLayoutContent, val originalTarget: Target) : CastDialogState()
	class ShowDisplayable(val displayableContent: DisplayableContent) : CastDialogState()
	class ShowPlayable(val displayableContent: DisplayableContent) : CastDialogState()
	class ShowTitles(val fromTitle: String, val untilTitle: String) : CastDialogState()
	class ShowTarget(val target: Target) : CastDialogState()
}
