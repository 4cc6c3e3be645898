/*
 * A storage contract for a GigyaUserInfo: read returns a Maybe and save returns a Completable,
 * while isEmpty and clear are synchronous.
 */
package storage

import io.reactivex.Completable
import io.reactivex.Maybe
import gigya.user.GigyaUserInfo

interface PurchaseStorage {
    fun isEmpty(): Boolean

    fun read(): Maybe<GigyaUserInfo>

    fun save(userInfo: GigyaUserInfo): Completable

    fun clear()
}
