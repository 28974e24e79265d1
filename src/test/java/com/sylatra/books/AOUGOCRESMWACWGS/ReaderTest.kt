/*
 * Exercises the reader after openBook from the base class. It checks that counting a book fills
 * the database tables for parts and pages with their types. It checks that a shown page holds its
 * slice of the part's text and its footer, and that the current page is saved and restored. It
 * checks that a centre double tap does different things depending on the countPages flag, and that
 * a page's Timer thread ends when its fragment view is detached. Results are read back through
 * dbValue and the views of the PageShowActivity returned by openBook.
 */
package com.sylatra.books.AOUGOCRESMWACWGS

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.MenuBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.PageShowActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.countPages
import com.sylatra.books.AOUGOCRESMWACWGS.service.screenHeight
import com.sylatra.books.AOUGOCRESMWACWGS.service.screenWidth
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ReaderTest : AppTestBase() {

    @Test
    fun countingLaysOutTextImageAdAndClosingPages() {
        openBook()
        // Local shorthand that forwards the SQL and its bound arguments to dbValue, so each check
        // below fits on one line.
        fun v(sql: String, vararg args: String) = dbValue(sql, *args)
        // The book's page count from configbook_table; it is used below as the id of the last
        // page.
        val total = v("SELECT common_book_pages FROM configbook_table WHERE configbook_id='b1001'")!!.toInt()
        assertEquals("2", v("SELECT book_status FROM allbooks_table WHERE book_id='b1001'"))
        assertEquals("1", v("SELECT first_page FROM bookparts_table WHERE part_id=0"))
        assertEquals("3", v("SELECT count(*) FROM bookparts_table"))
        // the image page of part 2, a promo page after the first part only, an ad break after the third
        assertEquals("1", v("SELECT bookpart_id FROM bookpages_table WHERE page_type=1 AND image='clockface'"))
        assertEquals("0", v("SELECT group_concat(bookpart_id) FROM bookpages_table WHERE page_type=2"))
        assertEquals("2", v("SELECT group_concat(bookpart_id) FROM bookpages_table WHERE page_type=3"))
        // The last page, numbered total, has an empty part name, which marks it as the closing
        // page rather than a page of any part.
        assertEquals("", v("SELECT bookpart_name FROM bookpages_table WHERE page_id=?", total.toString()))
        // With max(page_id) equal to the count, page ids run up to total, and no page is numbered
        // past the closing page.
        assertEquals(total.toString(), v("SELECT max(page_id) FROM bookpages_table"))
        // Part 0 must give more than two plain text pages (type 0), so counting really splits the
        // first part.
        assertTrue(v("SELECT count(*) FROM bookpages_table WHERE bookpart_id=0 AND page_type=0")!!.toInt() > 2)
    }

    @Test
    fun readerShowsTheSliceOfThePartWithItsFooterAndKeepsThePage() {
        val reader = openBook()
        val view = page(reader, 2)
        val first = dbValue("SELECT first_char_page FROM bookpages_table WHERE page_id=2")!!.toInt()
        val len = dbValue("SELECT len_page FROM bookpages_table WHERE page_id=2")!!.toInt()
        val text = File(app.filesDir, "b1001/part1.txt").readText()
        // first_char_page counts from 1, hence the first - 1; for example, first 1 and len 500
        // give substring(0, 500) of part1.txt.
        assertEquals(text.substring(first - 1, first - 1 + len), view.findViewById<TextView>(R.id.TextViewPage).text.toString())
        // The footer divides by PAGES_COUNT minus 2 rather than the full count, then gives the
        // part's title after a bar.
        assertEquals("2 / ${reader.PAGES_COUNT - 2} | Chapter 1. The Island", view.findViewById<TextView>(R.id.TextViewInfo).text)
        assertEquals("2", dbValue("SELECT current_page FROM configbook_table"))

        // A fresh activity built with the same intent must come back on item 2, which shows that
        // current_page, not the intent, decides the start page.
        reader.finish()
        val again = Robolectric.buildActivity(PageShowActivity::class.java, reader.intent).setup().get()
        assertEquals(2, again.findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun doubleTapInTheCentreOpensTheMenuOnlyWhenCounted() {
        val reader = openBook()
        val view = page(reader, 1)
        fun tap() {
            val now = SystemClock.uptimeMillis()
            val x = screenWidth / 2f
            val y = screenHeight / 2f
            // A down and an up at the same instant and spot form one tap; two calls in a row make
            // the double tap.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        }
        // countPages is a shared flag: while it is true, a double tap gives only the
        // book_about_info toast and starts no activity.
        countPages = true
        tap()
        tap()
        assertEquals(app.getString(R.string.book_about_info), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Once countPages is false, the same double tap opens MenuBookActivity.
        countPages = false
        tap()
        tap()
        assertEquals(MenuBookActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPagesClockStopsWithItsViewAndStartsAgainWithTheNext() {
        val reader = openBook()
        page(reader, 1)
        val fragment = reader.supportFragmentManager.findFragmentByTag("f1")!!
        // Counts live threads whose names start with "Timer-", the default name java.util.Timer
        // gives its thread.
        fun timers() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name.startsWith("Timer-") }
        val running = timers()
        // commitNow detaches at once, which destroys the fragment's view; within 2 s one Timer
        // thread fewer must be alive.
        reader.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertTrue(AppStart.idleUntil(2000) { timers() == running - 1 })
        // Attaching again recreates the view, and the count is back at once, with no waiting.
        reader.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(running, timers())
    }
}
