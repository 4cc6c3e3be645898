/*
 * Wraps an icon row's idx, name, type and caption into SelectProgramIcons, keeping the argument
 * order.
 */
package app.content2

import app.database.provider.SelectProgramIcons

object IconFactory : Function4<Long, String, String, String, SelectProgramIcons> {
  override fun invoke(
    idx: Long,
    name: String,
    type: String,
    caption: String,
  ): SelectProgramIcons = SelectProgramIcons(
    idx,
    name,
    type,
    caption
  )
}
