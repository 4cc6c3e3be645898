/*
 * Casts each of 25 untyped values, by position, to the type of the matching SelectPlayerContent
 * constructor slot, giving one typed row.
 */
package app.content2

import kotlin.jvm.functions.FunctionN
import app.database.provider.SelectPlayerContent

// Builds a player content row from its 25 columns; that many parameters only fit a FunctionN.
internal object ContentMapper : FunctionN<SelectPlayerContent> {
    override val arity: Int = 25

    /**
     * Arguments must follow the column order of the player content SELECT. Slots 0, 1, 11 and 12
     * are non-null String, and the others are nullable String or Long.
     */
    override fun invoke(vararg args: Any?): SelectPlayerContent {
        if (args.size != 25) {
            throw IllegalArgumentException("Expected 25 arguments")
        }
        // A value of the wrong type, or a null in a non-null slot, fails the cast with an
        // exception.
        return SelectPlayerContent(
            args[0] as String,
            args[1] as String,
            args[2] as String?,
            args[3] as String?,
            args[4] as String?,
            args[5] as String?,
            args[6] as Long?,
            args[7] as Long?,
            args[8] as String?,
            args[9] as String?,
            args[10] as String?,
            args[11] as String,
            args[12] as String,
            args[13] as String?,
            args[14] as String?,
            args[15] as String?,
            args[16] as String?,
            args[17] as String?,
            args[18] as String?,
            args[19] as String?,
            args[20] as Long?,
            args[21] as Long?,
            args[22] as Long?,
            args[23] as Long?,
            args[24] as Long?,
        )
    }
}
