/*
 * Resets the owner to EmptyContent whenever the media lookup fails.
 */
package app.cast.ui

import io.reactivex.functions.Consumer

class ShareErrorLambda(private val owner: ShareButtonBinding) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        owner.update(EmptyContent)
    }

}
