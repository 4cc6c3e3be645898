package com.obnomex.feature.staticcontent.domain.server

/**
 * Implemented by StaticContentServerImpl. Its callers call no member of it.
 */
interface StaticContentServer
