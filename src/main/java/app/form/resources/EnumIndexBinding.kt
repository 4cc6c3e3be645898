package app.form.resources

import enums.IndexedEnum

/**
 * Fixes the type parameter to IndexedEnum, so implementations index only that type's constants.
 */
interface EnumIndexBinding : EnumIndexer<IndexedEnum>
