/*
 * Declares the actions a cast dialog's child screens ask of their parent, such as showing or
 * opening content, following layout targets, showing messages or rating info, and dismissing. In
 * the shown code, ContentRatingWarningDialog casts its parent fragment to this interface and calls
 * showCastableContent on accept and showContentDetails on decline.
 */
package app.cast.dialog

import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.cast.widget.dialog.Content
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableLayoutContent

interface CastDialogCallbacks
{
    fun showCastableContent(displayableContent: DisplayableContent)

    fun showContentDetails(displayableContent: DisplayableContent)

    fun showDisplayableContent(displayableContent: DisplayableContent)

    fun openDisplayableContent(displayableContent: DisplayableContent)

    fun showContent(content: Content)

    fun handleLayoutTarget(contentItem: DisplayableLayoutContent, target: Target)

    fun openLayoutTarget(contentItem: DisplayableLayoutContent, target: Target)

    fun navigateToTarget(target: Target)

    fun showContentWithTitle(title: String?, content: DisplayableContent?)

    fun dismissDialog()

    fun onCastStarted()

    fun showMessage(title: String, message: String)

    fun showContentRatingInfo()

    fun showLayoutContent(layoutContent: DisplayableLayoutContent, target: Target)

    fun onContentSelected(contentItem: DisplayableContent?)
}
