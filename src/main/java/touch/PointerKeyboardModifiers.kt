package touch

/**
 * Pointer keyboard modifiers.
 */
@kotlin.jvm.JvmInline
value class PointerKeyboardModifiers internal constructor(
    private val packedValue: Int
)
