package app.parentalcontrol.prompt

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.platform.PlatformConfig
import app.policy.DeviceConfig
import com.obnomex.component.layout.model.Target
import config.Config
import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake
import toothpick.Toothpick
import toothpick.config.Module

/** The parental code prompt sheet: typing the code checks it; the right one closes the sheet, a wrong one shows the error. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ParentalCodePromptFragmentTest {

    @After
    fun reset() {
        Toothpick.reset()
        RxJavaPlugins.reset()
    }

    @Test
    fun theRightCodePassesAndAWrongOneShowsTheError() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The users server accepts 1234 only.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (body == """{"code":"1234"}""") 204 else 400).message("")
                .body("".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(app) }
        val user = fake<User> { if (it == "getId") "u1" else null }
        val users = fake<UserManager2> { if (it == "getAccount") user else null }
        Toothpick.openScope(app).installModules(object : Module() {
            init {
                bind(Application::class.java).toInstance(app)
                bind(CheckParentalCodeUseCase::class.java).toInstance(CheckParentalCodeUseCase(ParentalControlServer(http, config, device), users))
            }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val prompt = ParentalCodePromptFragment.newInstance(Target.Url("https://locked.test"))
        prompt.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val code = prompt.requireView().findViewById<EditText>(R.id.code_input_edit_text)
        val error = prompt.requireView().findViewById<TextView>(R.id.textView_parentalCodePrompt_error)

        code.setText("9999")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.parentalControl_invalidCode_error), error.text.toString())
        assertEquals("", code.text.toString())

        code.setText("1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isAdded)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
