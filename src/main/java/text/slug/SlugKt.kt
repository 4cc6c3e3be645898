package text.slug

import java.text.Normalizer
import java.util.regex.Pattern

/**
 * Helpers for manipulating Strings.
 */

private val combiningMarksPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

/**
 * Removes all characters but digits, letters and whitespace, replacing them with spaces.
 * Then trims, replaces all spaces with [replacement] and lowercases.
 *
 * Examples:
 * ```
 * "Le Poulet".slugify() = "le_poulet"
 * val cat = "chat"
 * "Le $cat noir".slugify() = "le_chat_noir"
 * "Le rouge et. le noir".slugify() = "le_rouge_et_le_noir"
 * "  Le chat   noir !." = "le_chat_noir"
 * ```
 */
fun String.slugify(replacement: String): String {
    // NFD splits "é" into "e" plus a combining mark, so the next step keeps the "e" instead of
    // replacing it with a space.
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)

    // Other characters become spaces before trim, so "  Le chat !." ends as "le_chat" with no
    // stray separators.
    return combiningMarksPattern.matcher(normalized).replaceAll("")
        .replace("[^\\p{ASCII}]".toRegex(), " ")
        .replace("[^a-zA-Z0-9\\s]+".toRegex(), " ")
        .trim()
        .replace("\\s+".toRegex(), replacement)
        .lowercase()
}

/**
 * Prepare a markdown link : [text](target).
 */
fun markdownLink(text: String?, target: String): String {
    return "[$text]($target)"
}

fun String.slugify() = slugify("_")
