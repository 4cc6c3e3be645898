/*
 * Turns an M6Account into a User by wrapping it in GigyaUser.
 */
@file:JvmName("M6AccountExt")

package fr.m6.m6replay.user

import fr.m6.m6replay.model.account.M6Account

fun M6Account.toUser(): User = GigyaUser(this)
