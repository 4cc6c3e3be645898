/*
 * Implements the link-account resources provider contract using an injected Android Context.
 */
package com.obnomex.feature.authentication.data.linkaccount

import linking.LinkAccountResourcesProvider

import android.content.Context

import javax.inject.Inject

class LinkAccountResourcesProviderImpl @Inject constructor(
    val context: Context
) : LinkAccountResourcesProvider
