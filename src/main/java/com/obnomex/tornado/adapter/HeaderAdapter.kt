/*
 * Nests a Mode enum with HEADER and FOOTER constants in an empty class.
 */
package com.obnomex.tornado.adapter

class HeaderAdapter {
    enum class Mode {
        HEADER,
        FOOTER
    }
}
