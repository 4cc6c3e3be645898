/*
 * Three configuration origins, each carrying its own name as its label.
 */
package com.obnomex.component.config.domain

internal enum class ConfigType(private val label: String) {
    LOCAL("LOCAL"),
    REMOTE("REMOTE"),
    CUSTOMIZER("CUSTOMIZER");

}
