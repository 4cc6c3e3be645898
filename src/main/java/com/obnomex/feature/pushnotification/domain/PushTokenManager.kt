package com.obnomex.feature.pushnotification.domain

/**
 * Implemented by FcmTokenManager. Its callers call no member of it.
 */
interface PushTokenManager
