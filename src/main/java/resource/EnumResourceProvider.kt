package resource

/**
 * Implemented by TitleGenderEnumResourceProvider, GenderEnumResourceProvider. Its callers call no member of it.
 */
interface EnumResourceProvider
