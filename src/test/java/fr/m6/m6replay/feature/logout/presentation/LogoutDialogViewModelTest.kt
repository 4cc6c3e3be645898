/*
 * Builds LogoutDialogViewModel over a real HasDownloadsUseCase that reads a storage proxy holding
 * one entry, a logout whose Completable can be swapped, and the Android resource manager for its
 * strings. The io scheduler is trampolined and the main looper idled, so the first state is
 * already the download warning. Each positive click then settles at once into the error or the
 * empty state.
 */
package fr.m6.m6replay.feature.logout.presentation

import account2.AccountRepository
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.storage.StorageDao
import authentication.LogoutUserUseCase
import fr.m6.m6replay.feature.logout.presentation.LogoutDialogViewModel.ViewState
import fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** The logout dialog: a warning when downloads would be lost, then the logout's outcome. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogoutDialogViewModelTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun downloadsAreWarnedAboutAndAFailedLogoutShowsTheError() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val strings = AndroidLogoutResourceManager(context)
        // getAll returns one entry, so the use case finds downloads.
        val downloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StorageDao::class.java)) { _, method, _ ->
            if (method.name == "getAll") listOf(Any()) else null
        } as StorageDao
        // An account repository that answers null to every call.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ -> null } as AccountRepository
        // A var, because invoke reads it at each click, letting the test switch from a failing to
        // a completing logout.
        var logout = Completable.error(IOException("offline"))
        val viewModel = LogoutDialogViewModel(HasDownloadsUseCase(downloads), object : LogoutUserUseCase {
            override fun invoke() = logout
        }, accounts, strings)
        // Lets the download check posted to the main looper finish before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Content holds the warning message with the cancel and confirm labels.
        assertEquals(ViewState.Content(strings.getMessageFor(""), strings.cancelLabel, strings.confirmLabel), viewModel.state.value)

        viewModel.onPositiveButtonClick()
        // The IOException turns into the Error state with the dialog title and error message.
        assertEquals(ViewState.Error(strings.title, strings.errorMessage), viewModel.state.value)
        logout = Completable.complete()
        viewModel.onPositiveButtonClick()
        // A completed logout leaves the Empty state.
        assertEquals(ViewState.Empty, viewModel.state.value)
    }
}
