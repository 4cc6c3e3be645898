/*
 * Tests ChangeEmailViewModel against a UserManager2 proxy whose observeUserState returns a
 * PublishSubject the test drives. States are pushed one at a time: Disconnected must post nothing,
 * and Pending must post a one-shot verified event.
 */
package fr.m6.m6replay.feature.accountinformation.view

import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.os.Looper
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usermodel.UserState
import java.lang.reflect.Proxy

/** The change-of-email screen: the signed-in account coming again (signed in, or refreshed after the change) tells it the new address is verified. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangeEmailViewModelTest {

    @Test
    fun onlyASignedInAccountPostsTheVerifiedEvent() {
        val states = PublishSubject.create<UserState>()
        // Only observeUserState gets an answer; any other method of the proxy returns null.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserManager2::class.java)) { _, method, _ ->
            if (method.name == "observeUserState") states else null
        } as UserManager2
        // Every method of this User returns null; it only fills the states pushed below.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(User::class.java)) { _, _, _ -> null } as User
        val viewModel = ChangeEmailViewModel(users)

        states.onNext(UserState.Disconnected(user))
        // A disconnected account leaves the event LiveData without a value.
        assertNull(viewModel.verifiedEventLiveData.value)

        states.onNext(UserState.Pending(user))
        // Idling delivers whatever the view model posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // getContentIfNotHandled returns the content on its first read, here Unit.
        assertEquals(Unit, viewModel.verifiedEventLiveData.value!!.getContentIfNotHandled())
    }
}
