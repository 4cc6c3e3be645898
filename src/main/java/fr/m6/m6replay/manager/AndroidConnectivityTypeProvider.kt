/*
 * Supplies the current connection type as a string, computed from the Context on every read rather
 * than cached.
 */
package fr.m6.m6replay.manager

import app.policy.ConnectivityTypeProvider

import android.content.Context

import app.media.getConnectionType

import javax.inject.Inject

class AndroidConnectivityTypeProvider @Inject constructor(
    private val context: Context
) : ConnectivityTypeProvider {

    override val connectionType: String
        get() = getConnectionType(context)
}
