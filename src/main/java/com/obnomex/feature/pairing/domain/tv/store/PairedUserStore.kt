package com.obnomex.feature.pairing.domain.tv.store


import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

import usermodel.UserState

import app.connection.UserStoreSupplier

class PairedUserStore @Inject constructor() : UserStoreSupplier {

    /**
     * Created with UserState.Disconnected(null), and this class never changes it afterwards.
     */
    override val state: BehaviorSubject<out UserState> = BehaviorSubject.createDefault(UserState.Disconnected(null))

    override val isConnected: Boolean
        get() = false
}
