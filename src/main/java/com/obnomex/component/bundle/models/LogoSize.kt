/*
 * Logo size options, each carrying its height as an integer.
 */
package com.obnomex.component.bundle.models

enum class LogoSize(val height: Int) {
    S16(height = 16),
    S20(height = 20),
    S24(height = 24),
    S32(height = 32),
    S36(height = 36)
}
