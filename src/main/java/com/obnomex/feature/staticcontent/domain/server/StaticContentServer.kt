package com.obnomex.feature.staticcontent.domain.server

/**
 * Implemented by StaticContentServerImpl: reads the pages' JSON and each block's text.
 */
interface StaticContentServer {
    fun getPages(): String

    fun getText(url: String): String
}
