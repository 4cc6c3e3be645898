package com.obnomex.feature.staticcontent.domain.usecase

import com.obnomex.feature.staticcontent.domain.model.StaticContentPage

/**
 * Implemented by GetStaticContentUseCaseImpl: loads one page by its id (a StaticContentPageId's
 * configKey).
 */
interface GetStaticContentUseCase {
    suspend operator fun invoke(pageId: String): StaticContentPage
}
