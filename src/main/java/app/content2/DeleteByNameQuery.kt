package app.content2

import app.database.Listener

class DeleteByNameQuery(val name: String) : Function1<Listener, Unit> {
    /**
     * Binds name as the single text parameter at index 1.
     */
    override fun invoke(listener: Listener) {
        listener.onText(1, name)
    }
}
