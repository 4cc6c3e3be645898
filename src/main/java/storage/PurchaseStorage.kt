package storage

import a60.a_2
import a60.h_2
import gigya.user.GigyaUserInfo

/**
 * Storage for a GigyaUserInfo: read it, save it, clear it, or test whether anything is stored.
 */
interface PurchaseStorage {
    fun isEmpty(): Boolean

    fun read(): h_2<GigyaUserInfo>

    fun save(userInfo: GigyaUserInfo): a_2

    fun clear()
}
