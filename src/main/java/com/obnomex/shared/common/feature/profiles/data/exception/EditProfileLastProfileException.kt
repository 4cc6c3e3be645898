/*
 * A singleton ProfileException. Because it is an object, every throw reuses one instance and the
 * stack trace recorded when it was first created.
 */
package com.obnomex.shared.common.feature.profiles.data.exception

object EditProfileLastProfileException : ProfileException()
