package templateinfo

/** A search section's item template and how many rows it shows collapsed. */
data class TemplateInfo(val templateId: String, val spanCount: Int)
