package app.content2

import app.database.Listener

class ExecuteWithSingleString3(val value: String) :
    Function1<Listener, Unit> {
    override fun invoke(listener: Listener) {
        // Binds the one value as text at parameter index 1.
        listener.onText(1, value)
    }

}
