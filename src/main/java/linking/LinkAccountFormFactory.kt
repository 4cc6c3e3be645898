package linking

/**
 * Builds the link account form; its implementation adds no member.
 */
interface LinkAccountFormFactory
