package com.obnomex.feature.staticcontent.domain.config

import config.Config
import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig

import javax.inject.Inject

/**
 * Declares no members, so every StaticContentConfig member must already have a body.
 */
class StaticContentConfigImpl @Inject constructor(private val config: Config) : StaticContentConfig
