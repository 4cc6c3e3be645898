package com.obnomex.feature.staticcontent.domain.usecase

/**
 * Implemented by GetStaticContentUseCaseImpl. Its callers call no member of it.
 */
interface GetStaticContentUseCase
