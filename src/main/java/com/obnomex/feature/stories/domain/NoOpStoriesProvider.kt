/*
 * An injectable StoriesProvider whose behaviour comes entirely from interface defaults.
 */
package com.obnomex.feature.stories.domain

import javax.inject.Inject
import stories.StoriesProvider

class NoOpStoriesProvider @Inject constructor() : StoriesProvider
