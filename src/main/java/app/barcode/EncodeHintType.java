package app.barcode;

/**
 * Hint keys that may be passed to encoders.
 */
public enum EncodeHintType {

    ERROR_CORRECTION,

    CHARACTER_SET,

    DATA_MATRIX_SHAPE,

    /**
     * Deprecated along with MAX_SIZE; prefer the other hints.
     */
    @Deprecated
    MIN_SIZE,

    @Deprecated
    MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,

    PDF417_COMPACTION,

    PDF417_DIMENSIONS,

    AZTEC_LAYERS,

    QR_VERSION,

    GS1_FORMAT
}
