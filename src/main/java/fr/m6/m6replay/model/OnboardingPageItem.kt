/*
 * Holds one onboarding page's text, image, optional video and display duration as mutable
 * properties with empty defaults, and gives it value equality and hashing over all four.
 */
package fr.m6.m6replay.model

class OnboardingPageItem(
        var text: CharSequence? = null,
        var imageUrl: String? = null,
        var videoUrl: String? = null,
        var duration: Long = 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnboardingPageItem) {
            return false
        }
        // text is compared with equals, so two different CharSequence types holding the same
        // characters need not be equal.
        return other.text == text && other.imageUrl == imageUrl && other.videoUrl == videoUrl && other.duration == duration
    }

    /**
     * Every property is var and part of the hash, so changing one while the item sits in a HashSet
     * or as a HashMap key makes it unfindable.
     */
    override fun hashCode(): Int {
        var result = if (text != null) text.hashCode() else 0
        result = 31 * result + if (imageUrl != null) imageUrl.hashCode() else 0
        result = 31 * result + if (videoUrl != null) videoUrl.hashCode() else 0
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingPageItem(text=$text, imageUrl=$imageUrl, videoUrl=$videoUrl, duration=$duration)"
    }
}
