package com.obnomex.component.image

/**
 * Specifies the level of optimization for the final image.
 */
enum class OptimizationLevel(val value: String) {
    /**
     * Each value carries its lowercase name as its string form.
     */
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high")
}
