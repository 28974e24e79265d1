/*
 * Drives the book menu, contents and settings screens under Robolectric, after a real first launch
 * and book opening from AppTestBase. Screens are built directly and clicked. They are judged by
 * the intents they start, the reader's pager position and the values left in the database and
 * preferences.
 */
package com.sylatra.books.AOUGOCRESMWACWGS

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.ConfigActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.ContentsActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.MenuBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.OpenNewBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.PageShowActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.AboutBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.DOMEN
import com.sylatra.books.AOUGOCRESMWACWGS.service.LINK2
import com.sylatra.books.AOUGOCRESMWACWGS.service.POLITIC
import com.sylatra.books.AOUGOCRESMWACWGS.service.countPages
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class BookMenuTest : AppTestBase() {

    private fun menu(): MenuBookActivity {
        openBook()
        // Removes any ad file saved during the launch, so this menu is built without an ad.
        File(app.filesDir, "ad.png").delete()
        return Robolectric.buildActivity(MenuBookActivity::class.java).setup().get()
    }

    private fun clickTo(menu: MenuBookActivity, button: Int): Intent {
        menu.findViewById<View>(button).performClick()
        // nextStartedActivity takes the latest started intent off the queue, so each click is
        // checked on its own.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachButtonReachesItsScreen() {
        val menu = menu()
        assertEquals(View.GONE, menu.findViewById<ImageView>(R.id.ImageViewAds).visibility)
        assertEquals(ContentsActivity::class.java.name, clickTo(menu, R.id.contents).component!!.className)
        assertEquals(ConfigActivity::class.java.name, clickTo(menu, R.id.config).component!!.className)
        // There is no showcatalog value yet, so it reads as 0 and the catalog button opens the
        // book's page.
        assertEquals(AboutBookActivity::class.java.name, clickTo(menu, R.id.catalog).component!!.className)
        assertEquals(POLITIC, clickTo(menu, R.id.politic).dataString)
        // commit writes at once, and the menu reads the value on each click, so the same menu now
        // opens the catalog.
        prefs.edit().putInt("showcatalog", 1).commit()
        assertEquals(CatalogActivity::class.java.name, clickTo(menu, R.id.catalog).component!!.className)

        // The ad is checked only in onCreate, so a second menu is built after the file is written.
        File(app.filesDir, "ad.png").writeBytes(File("stubs/server/data/ads/ad.png").readBytes())
        val withAd = Robolectric.buildActivity(MenuBookActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, withAd.findViewById<ImageView>(R.id.ImageViewAds).visibility)
        assertEquals(DOMEN + LINK2, clickTo(withAd, R.id.ImageViewAds).dataString)
    }

    @Test
    fun contentsOpensTheReaderAtThePartsFirstPage() {
        openBook()
        val contents = Robolectric.buildActivity(ContentsActivity::class.java).setup().get()
        val list = contents.findViewById<ListView>(R.id.listViewContents)
        assertEquals(3, list.adapter.count)
        assertEquals("Chapter 3. Spring", list.adapter.getItem(2))
        // Position 2 is the third part, and the reader must open at its first page.
        list.performItemClick(null, 2, 0)
        val reader = AppStart.startedActivity() as PageShowActivity
        // The expected page is read from bookparts_table for part_id 2.
        val firstPage = dbValue("SELECT first_page FROM bookparts_table WHERE part_id=2")!!.toInt()
        assertEquals(firstPage, reader.findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun savingANewFontSizeCountsThePagesAgain() {
        val before = openBook().PAGES_COUNT
        val config = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        config.findViewById<ListView>(R.id.listViewConfig).performItemClick(null, 0, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks index 6; the single-choice tap closes the dialog at once.
        dialog.listView.performItemClick(null, 6, 0)
        config.findViewById<Button>(R.id.configsave).performClick()
        // A changed size goes through OpenNewBookActivity, whose receiver then starts the reader.
        assertTrue(AppStart.nextScreen() is OpenNewBookActivity)
        val reader = AppStart.nextScreen() as PageShowActivity
        // Waits for the counting to end, so PAGES_COUNT is the final total before comparing.
        AppStart.idleUntil { !countPages }
        assertEquals(6, prefs.getInt("fontsizeindex", 0))
        assertTrue(reader.PAGES_COUNT > before)
    }

    @Test
    fun savingNightModeOnlyKeepsThePageAndSwitchesColours() {
        val reader = openBook()
        // Selecting page 3 makes savePage store it as current_page.
        page(reader, 3)
        val config = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        // Position 1 toggles night mode. The size stays the same, so save starts the reader
        // directly.
        config.findViewById<ListView>(R.id.listViewConfig).performItemClick(null, 1, 0)
        config.findViewById<Button>(R.id.configsave).performClick()
        val again = AppStart.startedActivity() as PageShowActivity
        assertEquals(3, again.findViewById<ViewPager2>(R.id.pager).currentItem)
        val background = page(again, 3).findViewById<LinearLayout>(R.id.LayoutPage).background as ColorDrawable
        assertEquals(Color.argb(255, 70, 70, 70), background.color)
        // ConfigActivity wrote the toggled value into the book's row.
        assertEquals("1", dbValue("SELECT day_night FROM configbook_table"))
    }
}
