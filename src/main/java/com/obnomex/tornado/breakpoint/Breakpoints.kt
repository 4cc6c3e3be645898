/*
 * Nests an UP or DOWN Direction enum inside an otherwise empty class.
 */
package com.obnomex.tornado.breakpoint

class Breakpoints {
    /**
     *
     * Breakpoint direction
     *
     */
    enum class Direction {
        UP, DOWN
    }
}
