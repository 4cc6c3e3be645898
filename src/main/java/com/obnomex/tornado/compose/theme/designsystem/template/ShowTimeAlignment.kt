package com.obnomex.tornado.compose.theme.designsystem.template

/**
 * Alignment of the side show time within its template.
 */
enum class ShowTimeAlignment {
    /**
     * Indicates that the side show time should be centered
     */
    CENTER,

    /**
     * Indicates that the side show time should be aligned to the start
     */
    START
}
