/*
 * Tells DiffUtil how to match and compare ProfileItem entries, through one shared instance. Both
 * checks first reject items of different classes and then compare fields of the common subtype.
 */
package profile.diff

import androidx.recyclerview.widget.DiffUtil

class ProfileDiffCallback private constructor() : DiffUtil.ItemCallback<ProfileItem>() {

    companion object {
        /**
         * JvmField exposes instance to Java as a plain static field.
         */
        @JvmField
        val instance = ProfileDiffCallback()
    }
    
    override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
        // This class check makes the casts of newItem below safe.
        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }

        // Avatars match by id only, so a changed avatar with the same id counts as the same item
        // with new contents, and any two placeholders always match.
        return when(oldItem) {
            is ProfileItem.AvatarItem -> oldItem.avatar.id == (newItem as ProfileItem.AvatarItem).avatar.id
            is ProfileItem.TitleItem -> oldItem.title == (newItem as ProfileItem.TitleItem).title
            is ProfileItem.PlaceholderItem -> true
        }
    }

    override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }

        return when(oldItem) {
            is ProfileItem.AvatarItem -> oldItem.avatar == (newItem as ProfileItem.AvatarItem).avatar
            is ProfileItem.TitleItem -> oldItem.title == (newItem as ProfileItem.TitleItem).title
            is ProfileItem.PlaceholderItem -> true
        }
    }
}
