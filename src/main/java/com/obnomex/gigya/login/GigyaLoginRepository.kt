package com.obnomex.gigya.login

import authentication.LoginRepository

import javax.inject.Inject

import manager.GigyaManager

/**
 * Gigya-backed LoginRepository; its only dependency is GigyaManager.
 */
class GigyaLoginRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : LoginRepository
