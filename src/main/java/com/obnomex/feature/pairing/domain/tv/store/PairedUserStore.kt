package com.obnomex.feature.pairing.domain.tv.store

import dk0.b_2

import javax.inject.Inject

import session.UserState

import userstore.UserStoreSupplier

class PairedUserStore @Inject constructor() : UserStoreSupplier {

    /**
     * Created with UserState(null), and this class never changes it afterwards.
     */
    override val state: b_2<out UserState> = b_2.t(UserState(null))

    override val isConnected: Boolean
        get() = false
}
