/*
 * An injectable StoriesConfig whose behaviour comes entirely from interface defaults.
 */
package com.obnomex.feature.stories.domain.inject

import javax.inject.Inject
import storiesconfig.StoriesConfig

class NoOpStoriesConfig @Inject constructor() : StoriesConfig
