package com.obnomex.component.flashmessage

/**
 * Niveau de gravité d'un message flash
 */
public enum class Severity {
    /**
     * Declaration order fixes the ordinal values. Reordering changes ordinal and compareTo
     * results.
     */
    ERROR,
    SUCCESS,
    WARNING,
    SYSTEM,
}
