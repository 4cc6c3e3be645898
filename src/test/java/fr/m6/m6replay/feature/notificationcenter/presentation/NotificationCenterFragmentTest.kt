package fr.m6.m6replay.feature.notificationcenter.presentation

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.ListenerBroadcaster
import app.notificationcenter.module.NotificationCenterModule
import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import hu.welnovik.android.rtlmost.R
import hu.welnovik.android.rtlmost.inject.TornadoModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import notifications.NotificationCenterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module
import ui.template.TemplateLocator
import layout.moshi.BagJsonAdapter

/** The notification centre screen lists the inbox's notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterFragmentTest {

    @After
    fun closeScopes() {
        Toothpick.reset()
        // The app's start registers the bag types once per process.
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun listsTheInboxNotifications() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val inbox = object : NotificationCenterSolution {
            override val messages: Observable<List<NotificationCenterItem>> = Observable.just(listOf(
                NotificationCenterItem("1", 2L, "New episode", "Season 2 is out", null, null),
                NotificationCenterItem("2", 1L, "Live tonight", null, null, null)
            ))
            override val unreadMessages: Observable<List<NotificationCenterItem>> = Observable.never()
            override fun markAsRead(notifications: List<NotificationCenterItem>) = Completable.complete()
            override fun refresh() = Unit
            override fun openNotification(context: Context?, notification: NotificationCenterItem) = Unit
        }
        Toothpick.openScope(application).installModules(object : Module() {
            init {
                bind(Application::class.java).toInstance(application)
                bind(Context::class.java).toInstance(application)
                bind(NotificationCenterSolution::class.java).toInstance(inbox)
                bind(NotificationCenterTaggingPlan::class.java).toInstance(ListenerBroadcaster)
                bind(TemplateLocator::class.java).toProviderInstance(TornadoModule.TemplateFactoryFactoryProvider())
            }
        }, NotificationCenterModule())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NotificationCenterFragment.newInstance("Notifications", showBackButton = false, showToolbar = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView_notificationcenter_messages)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(0, view.findViewById<ViewAnimator>(R.id.viewAnimator_notificationcenter_messages).displayedChild)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, list.childCount)
    }

    @Test
    @Config(application = hu.welnovik.android.rtlmost.Application::class)
    fun anInboxThatCantBeRefreshedShowsTheEmptyMessage() {
        // The app's start makes the Marketing Cloud push solution, which configures the SDK; its server can't be reached.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NotificationCenterFragment.newInstance("Notifications", showBackButton = false, showToolbar = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, fragment.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_notificationcenter_messages).displayedChild)
    }
}
