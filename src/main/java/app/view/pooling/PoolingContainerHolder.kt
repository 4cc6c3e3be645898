/*
 * Keeps one view's disposables and disposes them in reverse order, so with three entries the order
 * is 2, 1, 0.
 */
package app.view.pooling

class PoolingContainerHolder {
    private val disposables = mutableListOf<Disposable>()

    fun disposeAll() {
        for (i in disposables.indices.reversed()) {
            disposables[i].dispose()
        }
    }
}
