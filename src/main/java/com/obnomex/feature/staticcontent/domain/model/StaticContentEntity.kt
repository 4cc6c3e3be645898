package com.obnomex.feature.staticcontent.domain.model

/**
 * An entry of a static content page: a block, a group of entries or an unknown kind.
 * Its kinds are the classes `StaticContentEntity$Block`, `StaticContentEntity$Group` and
 * `StaticContentEntity$Unknown` of this package.
 */
sealed class StaticContentEntity
