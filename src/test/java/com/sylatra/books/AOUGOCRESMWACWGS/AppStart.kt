package com.sylatra.books.AOUGOCRESMWACWGS

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.sun.net.httpserver.HttpServer
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.OpenNewBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.PageFragment
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.PageShowActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.countPages
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.ContentServer

/** What Android does at the app's start, and what the start and the tests share around it. */
object AppStart {

    /** The content server stand-in on a free port; the app's fixed hosts reach it as their proxy. */
    fun startServer(data: File = File("stubs/server/data")): HttpServer {
        // Port 0 lets the system pick a free port.
        val server = ContentServer.start(0, data)
        // These properties are JVM-wide: every plain-http connection in this JVM goes to the
        // server, whatever host its URL names.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
        return server
    }

    /** Robolectric 4.18 does not create the manifest's <provider>s; do what ActivityThread does at app start. */
    fun installManifestProviders(context: Context) {
        // A new application in the same JVM (the next test): start-up and WorkManager initialise anew.
        for ((cls, name) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
                WorkManagerImpl::class.java to "sDefaultInstance")) {
            // Left set, these statics would hand the next test the previous test's start-up and
            // WorkManager instances.
            cls.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        // Higher initOrder first, as the platform does.
        for (p in info.providers.orEmpty().sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(p.name) as Class<ContentProvider>, p.authority)
        }
    }

    /** A phone's working connection is validated; Robolectric's default one is not, and WorkManager's network constraint asks for it. */
    fun validateNetwork(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Assumes Robolectric supplies an active network.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)!!
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Stored back for the same network, so later queries report VALIDATED.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun launcherActivity(context: Context): Class<*> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Throws if the manifest declares no launcher activity.
        val ri = context.packageManager.queryIntentActivities(intent, 0).first()
        return Class.forName(ri.activityInfo.name)
    }

    /** Starts the launcher activity as the launcher does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val launcher = launcherActivity(app) as Class<Activity>
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher)
        // setup() takes the activity through create, start and resume, so it is visible.
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    /** As Android does: builds the activity that the app started last, if any. */
    fun startedActivity(): Activity? {
        // Popping the intent means each started activity is built once; null when nothing was
        // started.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets the main looper run (delayed messages too) while background threads work. */
    fun idleUntil(millis: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock 20 ms, so delayed messages run; the sleep gives
            // worker threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check at the deadline.
        return done()
    }

    /** Idles until the app starts another activity, and builds it. */
    fun nextScreen(millis: Long = 20000): Activity? {
        var next: Activity? = null
        // Builds only the first started activity; later ones stay queued for the next call.
        idleUntil(millis) { next = startedActivity(); next != null }
        return next
    }

    /** The texts a person sees on the activity's screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            // isShown is false when this view or any ancestor is not VISIBLE, so the whole subtree
            // is skipped.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}

/** The tests' common start: the server stand-in and the app's providers, as at the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTestBase {
    lateinit var server: HttpServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Must name the file the app keeps its preferences in, or the tests' writes would not reach
     * the app.
     */
    val prefs: SharedPreferences get() = app.getSharedPreferences("catbookspref", Context.MODE_PRIVATE)

    @Before
    fun startApp() {
        // The proxy is set before the providers start anything that may reach the network.
        server = AppStart.startServer()
        AppStart.installManifestProviders(app)
        AppStart.validateNetwork(app)
    }

    @After
    fun stopServer() {
        // 0: stops at once without waiting for open exchanges.
        server.stop(0)
    }

    /** The first launch, up to the book page it opens. */
    fun firstLaunch(): Activity {
        AppStart.launch()
        return AppStart.nextScreen()!!
    }

    /** First launch, Open on the book page, the pages counted: the reader. */
    fun openBook(): PageShowActivity {
        val about = firstLaunch()
        // The first screen must be the book page with an Open button.
        about.findViewById<Button>(R.id.buttonOpen).performClick()
        // OpenNewBookActivity comes first; the reader follows once the worker broadcasts.
        assertTrue(AppStart.nextScreen() is OpenNewBookActivity)
        val reader = AppStart.nextScreen() as PageShowActivity
        // Waits for the count to finish with more than 10 pages, so tests can use low page
        // numbers. On timeout the reader is returned anyway.
        AppStart.idleUntil { !countPages && reader.PAGES_COUNT > 10 }
        return reader
    }

    fun page(reader: PageShowActivity, n: Int): View {
        reader.findViewById<ViewPager2>(R.id.pager).setCurrentItem(n, false)
        var fragment: PageFragment? = null
        // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position by
        // default.
        AppStart.idleUntil { fragment = reader.supportFragmentManager.findFragmentByTag("f$n") as PageFragment?; fragment?.view != null }
        return fragment!!.requireView()
    }

    /** One value of the app's database. */
    fun dbValue(sql: String, vararg args: String): String? {
        val db = BookDB(app).readableDatabase
        val cursor = db.rawQuery(sql, args)
        // null when the query returns no row; otherwise the first column as a String.
        val value = if (cursor.moveToFirst()) cursor.getString(0) else null
        cursor.close()
        db.close()
        return value
    }
}
