/*
 * An injectable StoriesLayoutDataInterceptor whose behaviour comes entirely from interface
 * defaults.
 */
package com.obnomex.feature.stories.domain

import javax.inject.Inject
import stories.StoriesLayoutDataInterceptor

class NoOpStoriesLayoutDataInterceptor @Inject constructor() : StoriesLayoutDataInterceptor
