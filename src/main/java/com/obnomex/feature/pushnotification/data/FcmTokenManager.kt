/*
 * Implements PushTokenManager around an injected PushSolution without declaring any members of its
 * own.
 */
package com.obnomex.feature.pushnotification.data

import javax.inject.Inject

import push.PushSolution

import com.obnomex.feature.pushnotification.domain.PushTokenManager

class FcmTokenManager @Inject constructor(
    private val pushSolution: PushSolution
) : PushTokenManager
