/*
 * Like an action factory, but the deferred action it builds also takes a layout item.
 */
package app.action2

import io.reactivex.Completable
import app.auth3.AuthenticatedUserInfo
import com.obnomex.component.layout.model.Item

interface ItemActionFactory {
	fun create(
		authenticatedUserInfo: AuthenticatedUserInfo,
		publicationId: Long,
		item: Item,
	): Completable
}
