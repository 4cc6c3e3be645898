package com.obnomex.shared.mobile.feature.interests.resourceManager

/**
 * Gives the interests screen its labels (AndroidInterestsResourceManager implements it from the
 * app's strings; InterestsViewModel reads them through that class).
 */
interface InterestsResourceManager
