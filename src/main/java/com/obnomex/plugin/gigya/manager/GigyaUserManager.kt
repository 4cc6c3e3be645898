package com.obnomex.plugin.gigya.manager

import bo0.e_2

import cc.UserManager

import dj0.c

import dk0.b_2

import ej0.i
import ej0.x_2

import ik0.m_2

import javax.inject.Inject
import javax.inject.Singleton

import pj0.b0_2
import pj0.d_2
import pj0.v_2

import q80.UserSession
import q80.UserState

import sj0.l_2

import sy.GigyaManager
import sy.GigyaManagerImpl

import y90.k_2

/**
 * Provides login information to user.
 * Implementation of [UserManager]
 *
 */
@Singleton
class GigyaUserManager @Inject constructor(
    private val userStore: GigyaUserStoreSupplier,
    private val gigyaManager: GigyaManager
) : UserManager {

    /**
     * Connected means the store holds a session right now. The store is read again on every
     * access.
     */
    override val isConnected: Boolean
        get() = userStore.isConnected()

    override val stateFlow: b_2<UserState>
        get() = userStore.stateFlow

    override val currentUserSession: UserSession?
        get() = userStore.session

    /**
     * The bound GigyaManager must be GigyaManagerImpl. With any other implementation this cast
     * throws ClassCastException.
     */
    override suspend fun refresh() {
        (gigyaManager as GigyaManagerImpl).refresh()
    }

    override fun observeChanges(): i<Boolean> =
        v_2(
            b0_2(d_2(e_2(m_2.d) { send(isConnected) })) { it }
        ) { it }

    // Runs on the io scheduler and delivers the result on the main thread.
    override fun fetch(): x_2<Boolean> =
        l_2(k_2.Y(m_2.d) { isConnected }) { it }
            .j(ck0.e_2.c_3)
            .f(c.a())


}
