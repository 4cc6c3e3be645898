/*
 * Implements NewsletterResourceProvider on top of an injected Android Context and adds no members
 * of its own.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.presentation

import android.content.Context

import javax.inject.Inject

import newsletter.NewsletterResourceProvider

class DefaultNewsletterResourceProvider @Inject constructor(
    private val context: Context
) : NewsletterResourceProvider
