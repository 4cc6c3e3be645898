/*
 * Binds both user manager interfaces to the same manager class, and the user store supplier to its
 * matching class. None of these bindings is marked singleton.
 */
package app.di

import app.connection.UserStoreSupplier
import fr.m6.m6replay.user.GigyaUserManager
import fr.m6.m6replay.user.GigyaUserStoreSupplier
import toothpick.config.Module
import fr.m6.m6replay.user.UserManager2
import com.obnomex.utils.user.UserManager

class UserModule : Module() {
    init {
        bind(UserManager2::class.java).to(GigyaUserManager::class.java)
        bind(UserManager::class.java).to(GigyaUserManager::class.java)
        bind(UserStoreSupplier::class.java).to(GigyaUserStoreSupplier::class.java)
    }
}
