/*
 * Drives the catalog, book page, loading, update marking, options menus, reward and interstitial
 * flows through real activities built by Robolectric. Test data come from the local server started
 * by AppStart.startServer and from firstLaunch or openBook in the base class. Several tests stop
 * that server, copy its data into the cache directory, alter a file and start a new server on the
 * copy, so one book changes. Shared state such as prefs, the database, mInterstitialAd and
 * adWasLoaded is set or reset before it is checked. Each step then follows the next started
 * activity or the looper.
 */
package com.sylatra.books.AOUGOCRESMWACWGS

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.sylatra.books.AOUGOCRESMWACWGS.ads.RewardActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.AboutBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity
import com.sylatra.books.AOUGOCRESMWACWGS.load.LoadBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.load.StartActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.LINK_PUBLISH
import com.sylatra.books.AOUGOCRESMWACWGS.service.adWasLoaded
import com.sylatra.books.AOUGOCRESMWACWGS.service.mInterstitialAd
import java.io.File
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScreensTest : AppTestBase() {

    /**
     * Builds an AboutBookActivity through its whole setup with the given bookId and backType
     * extras; backType "0" is the default, "1" is what loading passes on.
     */
    private fun about(bookId: String, backType: String = "0"): AboutBookActivity {
        val intent = Intent(app, AboutBookActivity::class.java).putExtra("bookId", bookId).putExtra("backType", backType)
        return Robolectric.buildActivity(AboutBookActivity::class.java, intent).setup().get()
    }

    /**
     * The idleUntil condition never holds, so the call only gives the new catalog its 300 ms for
     * pending work before the rows are read.
     */
    private fun catalog(): CatalogActivity {
        val catalog = Robolectric.buildActivity(CatalogActivity::class.java).setup().get()
        AppStart.idleUntil(300) { false }
        return catalog
    }

    /**
     * Gets the view of every adapter position; the !! fails if a row is not laid out, so this
     * relies on all rows being on screen.
     */
    private fun rows(catalog: CatalogActivity): List<View> {
        val list = catalog.findViewById<RecyclerView>(R.id.listBooks)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Colour of the centre pixel; the cast requires the drawable to be a BitmapDrawable already,
     * or it throws.
     */
    private fun pixel(view: ImageView) = (view.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun catalogListsBooksInEachSortOrderWithStatusAndCoverIcons() {
        firstLaunch()
        // Catalog mode is set before each catalog() call, and each call builds a fresh activity,
        // which reads sortcatalog anew.
        prefs.edit().putInt("showcatalog", 1).commit()
        val orders = listOf(0, 1, 2).map { sort ->
            prefs.edit().putInt("sortcatalog", sort).commit()
            rows(catalog()).map { it.findViewById<TextView>(R.id.title).text.toString() }
        }
        // The three sort orders give three different orders of the same three titles; order 2 is
        // alphabetical by title.
        assertEquals(listOf("Keeper of the Light", "A River Town", "Brass and Snow"), orders[0])
        assertEquals(listOf("Brass and Snow", "Keeper of the Light", "A River Town"), orders[1])
        assertEquals(listOf("A River Town", "Brass and Snow", "Keeper of the Light"), orders[2])

        prefs.edit().putInt("sortcatalog", 0).commit()
        val catalog = catalog()
        // Waits until every row's cover is a bitmap, so the pixel checks below do not sample a
        // placeholder.
        AppStart.idleUntil { rows(catalog).all { it.findViewById<ImageView>(R.id.icon).drawable is BitmapDrawable } }
        val rows = rows(catalog)
        // In sort order 0, row 0 is b1001, the book first launch loads, and row 1 is b1002, which
        // is not loaded, so their status icons differ in colour.
        assertEquals(0xFF43A047.toInt(), pixel(rows[0].findViewById(R.id.bookStatus)))
        assertEquals(0xFF1E88E5.toInt(), pixel(rows[1].findViewById(R.id.bookStatus)))
        assertEquals(0xFF1565C0.toInt(), pixel(rows[0].findViewById(R.id.icon)))
        assertEquals(0xFF2E7D32.toInt(), pixel(rows[1].findViewById(R.id.icon)))

        // A row click stores its adapter position under "position" and opens the book page for
        // that row's id.
        rows[1].performClick()
        assertEquals(1, prefs.getInt("position", 0))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AboutBookActivity::class.java.name, opened.component!!.className)
        assertEquals("b1002", opened.getStringExtra("bookId"))

        // With allbooks_table emptied, the catalog still builds and simply lists nothing.
        val db = BookDB(app).writableDatabase
        db.delete("allbooks_table", null, null)
        db.close()
        assertEquals(0, catalog().findViewById<RecyclerView>(R.id.listBooks).adapter!!.itemCount)
    }

    @Test
    fun bookPageOffersTheButtonsOfItsStatusAndGoesUpByBackType() {
        firstLaunch()
        val buttons = listOf(0, 1, 2, 3).map { status ->
            val db = BookDB(app).writableDatabase
            // Status is written straight into the table, so each about() below reads the new
            // value.
            db.execSQL("UPDATE allbooks_table SET book_status=? WHERE book_id=?", arrayOf<Any>(status, "b1002"))
            db.close()
            val page = about("b1002")
            // mapNotNull drops a button the layout lacks, so each list holds only the buttons
            // actually shown for that status.
            listOf(R.id.buttonLoad, R.id.buttonOpen).mapNotNull { page.findViewById<Button>(it)?.text?.toString() }
        }
        // Status 0 gives Load, 1 and 2 give Open, and 3 gives buttonLoad worded Update next to
        // Open.
        assertEquals(listOf(listOf("Load"), listOf("Open"), listOf("Open"), listOf("Update", "Open")), buttons)
        AppStart.idleUntil(300) { false }
        // After the pause, the consent request made by the book page has ended with status
        // OBTAINED.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)

        prefs.edit().putInt("showcatalog", 1).commit()
        // backType "1" in catalog mode makes up start CatalogActivity; backType "0" below only
        // finishes, with no new activity.
        val fromLoader = about("b1002", "1")
        fromLoader.onSupportNavigateUp()
        assertEquals(CatalogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val fromCatalog = about("b1002", "0")
        fromCatalog.onSupportNavigateUp()
        assertTrue(fromCatalog.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loadDownloadsTheBookAndTheBookPageThenOffersOpen() {
        firstLaunch()
        // Load passes through LoadBookActivity and returns to the book page with backType "1",
        // Load gone and Open offered.
        about("b1002").findViewById<Button>(R.id.buttonLoad).performClick()
        assertTrue(AppStart.nextScreen() is LoadBookActivity)
        val page = AppStart.nextScreen() as AboutBookActivity
        assertEquals("1", page.intent.getStringExtra("backType"))
        assertEquals(null, page.findViewById<Button>(R.id.buttonLoad))
        assertEquals("Open", page.findViewById<Button>(R.id.buttonOpen).text)
        assertEquals("1", dbValue("SELECT book_status FROM allbooks_table WHERE book_id='b1002'"))
        assertTrue(File(app.filesDir, "b1002/flood.txt").exists())

        // an archive that does not unpack leaves the book to be loaded again
        server.stop(0)
        val data = File(app.cacheDir, "data")
        File("stubs/server/data").copyRecursively(data)
        // The unpacked folder of b1003 is removed and its archive replaced by plain text, so
        // unpacking must fail.
        File(data, "a30/b1003").deleteRecursively()
        File(data, "a30/b1003.zip").writeText("not a zip")
        server = AppStart.startServer(data)
        about("b1003").findViewById<Button>(R.id.buttonLoad).performClick()
        assertTrue(AppStart.nextScreen() is LoadBookActivity)
        // After the failed unpack the book page offers Load again, and the status stays 0.
        assertEquals("Load", (AppStart.nextScreen() as AboutBookActivity).findViewById<Button>(R.id.buttonLoad).text)
        assertEquals("0", dbValue("SELECT book_status FROM allbooks_table WHERE book_id='b1003'"))
    }

    @Test
    fun aNewerBookVersionInTheCatalogMarksTheLoadedBookForUpdate() {
        firstLaunch()
        server.stop(0)
        val data = File(app.cacheDir, "data")
        File("stubs/server/data").copyRecursively(data)
        val props = File(data, "a10/b1001.properties")
        // Raises the version of b1001 in the served data, so the catalog now has a newer version
        // than the one installed.
        props.writeText(props.readText().replace("version=1", "version=2"))
        server = AppStart.startServer(data)
        prefs.edit().putInt("showcatalog", 1).commit()
        // the refresh item: the next start reloads the catalog
        shadowOf(about("b1001")).clickMenuItem(R.id.refresh_catalog)
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        AppStart.launch()
        assertTrue(AppStart.nextScreen() is CatalogActivity)
        // Only the loaded b1001 becomes status 3, the status that showed Update above; the
        // unloaded b1002 stays at 0.
        assertEquals("3", dbValue("SELECT book_status FROM allbooks_table WHERE book_id='b1001'"))
        assertEquals("0", dbValue("SELECT book_status FROM allbooks_table WHERE book_id='b1002'"))
    }

    /**
     * Pauses for the menu to be built, then returns the ids of visible toolbar items in menu
     * order.
     */
    private fun visibleItems(activity: Activity): List<Int> {
        AppStart.idleUntil(300) { false }
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    @Test
    fun optionsMenuItemsOfEachScreenAndWhatTheyDo() {
        firstLaunch()
        val book = about("b1001")
        assertEquals(listOf(R.id.action_catalog, R.id.action_rewarded, R.id.action_share, R.id.action_about_book, R.id.action_publish),
            visibleItems(book))
        assertEquals(emptyList<Int>(), visibleItems(Robolectric.buildActivity(RewardActivity::class.java).setup().get()))

        shadowOf(book).clickMenuItem(R.id.action_about_book)
        assertEquals(app.getString(R.string.helpfull_info_text_book),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        shadowOf(book).clickMenuItem(R.id.action_rewarded)
        assertEquals(RewardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        shadowOf(book).clickMenuItem(R.id.action_share)
        // Sharing goes through a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("A book reader: Catbooks", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        shadowOf(book).clickMenuItem(R.id.action_publish)
        assertEquals(LINK_PUBLISH, shadowOf(app).nextStartedActivity.dataString)

        shadowOf(book).clickMenuItem(R.id.action_catalog)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prefs.getInt("showcatalog", 0))
        assertEquals(CatalogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val catalog = catalog()
        assertEquals(listOf(R.id.sort_catalog, R.id.refresh_catalog, R.id.action_rewarded, R.id.action_share,
            R.id.action_about_catalog, R.id.action_publish), visibleItems(catalog))
        shadowOf(catalog).clickMenuItem(R.id.sort_catalog)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0)
        assertEquals(2, prefs.getInt("sortcatalog", 0))
        val sorted = shadowOf(app).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, sorted.component!!.className)
        assertTrue(sorted.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        shadowOf(catalog).clickMenuItem(R.id.action_about_catalog)
        val help = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text as Spanned
        // The catalog help text carries four image spans at these character offsets; any change to
        // that string moves them.
        assertEquals(listOf(298, 365, 444, 496), help.getSpans(0, help.length, ImageSpan::class.java).map { help.getSpanStart(it) }.sorted())
    }

    @Test
    fun rewardGrantsADayWithoutInterstitialsAndExpires() {
        firstLaunch()
        val first = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        // The rewarded button turns visible only once its ad has loaded.
        AppStart.idleUntil { first.findViewById<Button>(R.id.rewardedBtn).visibility == View.VISIBLE }
        first.findViewById<Button>(R.id.rewardedBtn).performClick()
        assertEquals(1, prefs.getInt("rewarded_ok", 0))
        // rewarded_time holds the expiry in epoch seconds, one day (86400 s) ahead, with a 60 s
        // allowance for the run.
        assertTrue(Math.abs(prefs.getLong("rewarded_time", 0) - Instant.now().epochSecond - 86400) < 60)
        assertTrue(first.findViewById<TextView>(R.id.noteText).text.startsWith("No ads until "))

        val later = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        AppStart.idleUntil(300) { false }
        // While the reward lasts, a new reward screen hides the button and shows the note instead.
        assertEquals(View.GONE, later.findViewById<Button>(R.id.rewardedBtn).visibility)
        assertEquals(View.VISIBLE, later.findViewById<TextView>(R.id.noteText).visibility)

        // with the reward, neither the text pages nor the ad break load or show an interstitial
        mInterstitialAd = null
        // Both ad globals are cleared first, so a null after the 2.5 s pause means neither page
        // loaded an interstitial.
        adWasLoaded = false
        val reader = openBook()
        page(reader, 1)
        page(reader, dbValue("SELECT page_id FROM bookpages_table WHERE page_type=3")!!.toInt())
        AppStart.idleUntil(2500) { false }
        assertNull(mInterstitialAd)

        // The expiry is moved one second into the past; reading with default 1 proves the new
        // screen wrote 0 to rewarded_ok.
        prefs.edit().putLong("rewarded_time", Instant.now().epochSecond - 1).commit()
        val expired = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        AppStart.idleUntil { expired.findViewById<Button>(R.id.rewardedBtn).visibility == View.VISIBLE }
        assertEquals(0, prefs.getInt("rewarded_ok", 1))
    }

    @Test
    fun withoutARewardTheAdBreakShowsTheLoadedInterstitial() {
        mInterstitialAd = null
        adWasLoaded = false
        val reader = openBook()
        page(reader, 1)
        // The first text page starts loading the interstitial; the ad break page must then show
        // it, which clears both adWasLoaded and mInterstitialAd within 5 s.
        AppStart.idleUntil { adWasLoaded }
        page(reader, dbValue("SELECT page_id FROM bookpages_table WHERE page_type=3")!!.toInt())
        assertTrue(AppStart.idleUntil(5000) { !adWasLoaded })
        assertNull(mInterstitialAd)
    }
}
