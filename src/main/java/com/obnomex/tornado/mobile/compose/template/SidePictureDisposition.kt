/*
 * Lists three ways to order text and image in a side-picture layout.
 */
package com.obnomex.tornado.mobile.compose.template

enum class SidePictureDisposition {
    TEXT_FIRST,
    IMAGE_FIRST,
    TEXT_BELOW
}
