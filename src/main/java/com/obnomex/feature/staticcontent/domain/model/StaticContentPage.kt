package com.obnomex.feature.staticcontent.domain.model

/**
 * A static content page ready to show: its title and, in order, each block's title and text.
 */
data class StaticContentPage(
    val title: String?,
    val sections: List<Section>
) {
    data class Section(val title: String?, val text: String)
}
