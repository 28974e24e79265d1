/*
 * Checks how the app starts. It covers the first launch, which loads the catalog and the app's own
 * book; later launches in book mode and in catalog mode; the ad image worker; a failing catalog
 * request; waiting for a network; the ad init worker; and the offline dialog. Launches go through
 * AppStart.launch and nextScreen, and work is followed by its WorkManager state. Results are read
 * from the database, prefs, the files directory and the screens that open.
 */
package com.sylatra.books.AOUGOCRESMWACWGS

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sylatra.books.AOUGOCRESMWACWGS.ads.RewardActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.AboutBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.AdInitWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.GetNewAdsWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.connectInternet
import java.io.File
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTestBase() {

    @Test
    fun firstLaunchLoadsCatalogAndOwnBookThenOpensIt() {
        val about = firstLaunch()
        assertTrue(about is AboutBookActivity)
        assertEquals("3", dbValue("SELECT count(*) FROM allbooks_table"))
        assertEquals("1", dbValue("SELECT book_status FROM allbooks_table WHERE book_id=?", "b1001"))
        // The book is unpacked into its folder and its archive deleted afterwards.
        assertTrue(File(app.filesDir, "b1001/part2.txt").exists())
        assertFalse(File(app.filesDir, "b1001/b1001.zip").exists())
        assertEquals(1, prefs.getInt("installed", 0))
        assertEquals(2, prefs.getInt("fontsizeindex", 0))
        assertEquals("Keeper of the Light", about.findViewById<TextView>(R.id.bookTitle).text)
        assertEquals(null, about.findViewById<Button>(R.id.buttonLoad))
        assertTrue(AppStart.visibleTexts(about).contains("Open"))
    }

    @Test
    fun laterLaunchInBookModeWaitsThenOpensTheBookAndClearsAnExpiredReward() {
        firstLaunch()
        // Marks a reward that expired 5 s ago; reading rewarded_ok with default 1 then proves the
        // launch wrote 0.
        prefs.edit().putInt("rewarded_ok", 1).putLong("rewarded_time", Instant.now().epochSecond - 5).commit()
        AppStart.launch()
        val next = AppStart.nextScreen()!!
        assertTrue(next is AboutBookActivity)
        assertEquals("0", next.intent.getStringExtra("backType"))
        assertEquals(0, prefs.getInt("rewarded_ok", 1))
    }

    @Test
    fun laterLaunchInCatalogModeReloadsAWeekOldCatalog() {
        firstLaunch()
        app.deleteDatabase("catbooks_db.db")
        // Catalog mode, with the last connection 8 days ago (8 × 86400 s), is older than a week,
        // so the launch must reload the deleted catalog.
        prefs.edit().putInt("showcatalog", 1).putLong("previousconnect", Instant.now().epochSecond - 8 * 86400).commit()
        AppStart.launch()
        assertTrue(AppStart.nextScreen() is CatalogActivity)
        assertEquals("3", dbValue("SELECT count(*) FROM allbooks_table"))
        // previousconnect is renewed to within the last minute.
        assertTrue(prefs.getLong("previousconnect", 0) > Instant.now().epochSecond - 60)
    }

    @Test
    fun adImagesAreDownloadedOnlyWhenTheMarkChanged() {
        // Runs one GetNewAdsWorker and waits until it has finished in any final state.
        fun runAds() {
            val work = OneTimeWorkRequestBuilder<GetNewAdsWorker>().build()
            WorkManager.getInstance(app).enqueue(work)
            AppStart.idleUntil { WorkManager.getInstance(app).getWorkInfoById(work.id).get().state.isFinished }
        }
        runAds()
        assertTrue(File(app.filesDir, "ad.png").exists())
        assertTrue(File(app.filesDir, "ad1.png").exists())
        // The first run stores a non-zero mark; a second run under the same mark downloads
        // nothing, so the deleted ad.png stays missing.
        assertTrue(prefs.getInt("mark", 0) != 0)
        File(app.filesDir, "ad.png").delete()
        runAds()
        assertFalse(File(app.filesDir, "ad.png").exists())
    }

    @Test
    fun catalogAnswerThatIsNotJsonFailsTheFirstLaunch() {
        // With the server stopped, the loadcatalog work ends FAILED, installed stays 0 and no
        // screen is started.
        server.stop(0)
        AppStart.launch()
        assertTrue(AppStart.idleUntil {
            WorkManager.getInstance(app).getWorkInfosByTag("loadcatalog").get().any { it.state == WorkInfo.State.FAILED }
        })
        assertEquals(0, prefs.getInt("installed", 0))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun firstLaunchWithoutNetworkWaitsForItThenGoesOn() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        server.stop(0)
        AppStart.launch()
        AppStart.idleUntil(1000) { false }
        // Without an active network, the single loadcatalog work stays ENQUEUED instead of
        // failing.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag("loadcatalog").get().single().state)
        server = AppStart.startServer()
        shadowOf(cm).setActiveNetworkInfo(online)
        // The callbacks are called by hand so that listeners registered on the ConnectivityManager
        // learn that the network is back, and the queued work runs.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        assertTrue(AppStart.nextScreen() is AboutBookActivity)
        assertTrue(connectInternet)
    }

    @Test
    fun adInitWorkerSucceeds() {
        val work = OneTimeWorkRequestBuilder<AdInitWorker>().build()
        WorkManager.getInstance(app).enqueue(work)
        assertTrue(AppStart.idleUntil { WorkManager.getInstance(app).getWorkInfoById(work.id).get().state == WorkInfo.State.SUCCEEDED })
    }

    @Test
    fun withoutNetworkTheResumedScreenSaysSo() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline, the reward screen sets connectInternet to false once it has resumed, and shows
        // the noConnectMessage dialog.
        shadowOf(cm).setActiveNetworkInfo(null)
        Robolectric.buildActivity(RewardActivity::class.java).setup()
        assertFalse(connectInternet)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.noConnectMessage), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // connectInternet is shared global state, so it is set back for the tests that follow.
        connectInternet = true
    }
}
