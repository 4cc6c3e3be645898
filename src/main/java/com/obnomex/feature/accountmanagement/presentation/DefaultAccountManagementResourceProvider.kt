/*
 * Provides account management resources through an injected Android Context, which
 * AccountManagementViewModel reads directly.
 */
package com.obnomex.feature.accountmanagement.presentation

import android.content.Context
import accountresources.AccountManagementResourceProvider
import javax.inject.Inject

internal class DefaultAccountManagementResourceProvider @Inject constructor(val context: Context) : AccountManagementResourceProvider
