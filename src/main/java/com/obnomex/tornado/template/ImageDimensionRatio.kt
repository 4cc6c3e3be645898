package com.obnomex.tornado.template

/**
 * Maps each aspect ratio to a ConstraintLayout dimensionRatio string that constrains height.
 */
enum class ImageDimensionRatio(val ratio: String) {
    RATIO_16_9("H,16:9"),
    RATIO_4_3("H,4:3"),
    RATIO_3_1("H,3:1"),
    RATIO_1_1("H,1:1")
}
