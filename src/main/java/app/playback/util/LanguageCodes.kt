package app.playback.util

/*
 * ISO 639-2 codes that name no single language.
 */

/** qaa to qtz, the range reserved for local use (the original version here). */
fun isReservedLanguageCode(code: String): Boolean =
    code.length == 3 && code[0] == 'q' && code[1] in 'a'..'t' && code[2] in 'a'..'z'

/** mis, "uncoded languages". */
fun isUncodedLanguageCode(code: String): Boolean = code == "mis"

/** The special codes: mis (uncoded), mul (multiple), und (undetermined), zxx (no linguistic content). */
fun isSpecialLanguageCode(code: String): Boolean = code in setOf("mis", "mul", "und", "zxx")
