package com.obnomex.feature.accountmanagement.data.changepassword

/**
 * Implemented by DefaultChangePasswordFormFactory. Its callers call no member of it.
 */
interface ChangePasswordFormFactory
