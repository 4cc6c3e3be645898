/*
 * Injectable class implementing SessionRequestManager with no members of its own.
 */
package com.obnomex.feature.player.data.heartbeatv2

import javax.inject.Inject
import session.SessionRequestManager

class SessionRequestManagerImpl @Inject constructor() : SessionRequestManager
