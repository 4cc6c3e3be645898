package com.obnomex.component.layout.data.core

import javax.inject.Inject

import thirdparty.ThirdPartyBlockCreator

/**
 * No-op [ThirdPartyBlockCreator] implementation.
 *
 * @see ThirdPartyBlockCreator
 */
class NoOpThirdPartyBlockCreator @Inject constructor() : ThirdPartyBlockCreator
