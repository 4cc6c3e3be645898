/*
 * A single shared ProfileException instance, thrown with no message and no cause.
 */
package com.obnomex.shared.common.feature.profiles.data.exception

object AddProfileMaxProfileException : ProfileException()
