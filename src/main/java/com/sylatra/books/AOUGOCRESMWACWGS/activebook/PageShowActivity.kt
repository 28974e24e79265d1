/*
 * Restores one book's reading state and shows it as swipeable pages. onCreate loads the author,
 * cover and saved configbook_table row into shared globals, then sizes the pager from numPages and
 * jumps to the saved page. Each page selection then goes through savePage back into the same row.
 * A receiver for the book's counter broadcasts raises the page total when counting ends. This file
 * also holds the registration helper that this screen and OpenNewBookActivity both use.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.activebook

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.databinding.ActivityPageshowBinding
import com.sylatra.books.AOUGOCRESMWACWGS.service.ARGUMENT_PAGE_NUMBER
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.authorId
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookCover
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookId
import com.sylatra.books.AOUGOCRESMWACWGS.service.countPages
import com.sylatra.books.AOUGOCRESMWACWGS.service.curPage
import com.sylatra.books.AOUGOCRESMWACWGS.service.currentChapter
import com.sylatra.books.AOUGOCRESMWACWGS.service.indexSizeFont
import com.sylatra.books.AOUGOCRESMWACWGS.service.numPages
import com.sylatra.books.AOUGOCRESMWACWGS.service.screenHeight
import com.sylatra.books.AOUGOCRESMWACWGS.service.screenWidth
import com.sylatra.books.AOUGOCRESMWACWGS.service.switchDayNight

/**
 * The reader: a pager of PageFragment pages, from the cover (page 0) to the end page (numPages).
 * While CounterBookWorker is still counting, the total grows until its "message" 2 arrives.
 */
class PageShowActivity : AppActivity() {

    /**
     * The adapter reads this on each getItemCount call. It is set in onCreate and again on the
     * final counter message.
     */
    var PAGES_COUNT = 0
    // The part whose text contentString holds; -1 until a page has read one.
    var numberPart = -1
    var contentString = ""

    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPageshowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The extra is required: without it the !! throws before anything is shown.
        bookId = intent.getStringExtra("bookId")!!
        val db = BookDB(this).readableDatabase
        var cursor = db.query("allbooks_table", arrayOf("author_id", "book_cover"), "book_id=?",
            arrayOf(bookId), null, null, null)
        if (cursor.moveToFirst()) {
            authorId = cursor.getString(0)
            bookCover = cursor.getString(1)
        }
        cursor.close()
        cursor = db.query("configbook_table", arrayOf("common_book_pages", "current_page", "current_chapter",
            "width", "height", "day_night", "current_size_index"), "configbook_id=?", arrayOf(bookId), null, null, null)
        // With no row, every global here keeps the value it held before.
        if (cursor.moveToFirst()) {
            // While the worker counts, numPages is its running total and the row still holds 0.
            if (!countPages) numPages = cursor.getInt(0)
            curPage = cursor.getInt(1)
            currentChapter = cursor.getInt(2)
            screenWidth = cursor.getInt(3)
            screenHeight = cursor.getInt(4)
            switchDayNight = cursor.getInt(5)
            indexSizeFont = cursor.getInt(6)
        }
        cursor.close()
        db.close()
        // Pages run from 0 to numPages inclusive, so a numPages of 120 gives 121 items.
        PAGES_COUNT = numPages + 1

        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGES_COUNT

            override fun createFragment(position: Int): Fragment {
                val fragment = PageFragment()
                val args = Bundle()
                args.putInt(ARGUMENT_PAGE_NUMBER, position)
                fragment.arguments = args
                return fragment
            }
        }
        binding.pager.adapter = adapter
        // Passing false jumps without scrolling through the pages in between. ViewPager2 clamps a
        // saved page beyond the current total to the last page.
        binding.pager.setCurrentItem(curPage, false)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                savePage(position)
            }
        })

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only message 2 counts. Any other value, or a missing extra read as 0, is
                // ignored, and numPages then holds the worker's final total.
                if (intent.getIntExtra("message", 0) == 2) {
                    PAGES_COUNT = numPages + 1
                    // notifyDataSetChanged makes the pager read PAGES_COUNT again, so pages past
                    // the old end become reachable.
                    adapter.notifyDataSetChanged()
                    Toast.makeText(this@PageShowActivity, R.string.book_count_finish, Toast.LENGTH_SHORT).show()
                }
            }
        }
        registerCounterReceiver(bookId, receiver!!)
    }

    /**
     * Keeps the page being read, and its part, in configbook_table.
     */
    private fun savePage(position: Int) {
        curPage = position
        val db = BookDB(this).writableDatabase
        // Looks up the page's part in bookpages_table. If the page has no row, currentChapter
        // keeps its previous value and that value is written.
        val cursor = db.query("bookpages_table", arrayOf("bookpart_id"), "pagesbook_id=? AND page_id=?",
            arrayOf(bookId, position.toString()), null, null, null)
        if (cursor.moveToFirst()) currentChapter = cursor.getInt(0)
        cursor.close()
        val values = ContentValues()
        values.put("current_page", position)
        values.put("current_chapter", currentChapter)
        // This runs on every page selection, one update per turn.
        db.update("configbook_table", values, "configbook_id=?", arrayOf(bookId))
        db.close()
    }

    override fun onDestroy() {
        // The receiver stays registered for the activity's whole life and is released only here.
        receiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
}

/**
 * Listens to CounterBookWorker's broadcasts for the book: action bookId, category DEFAULT.
 */
fun Activity.registerCounterReceiver(bookId: String, receiver: BroadcastReceiver) {
    // The action is the book id, so broadcasts for other books do not match. Adding DEFAULT lets
    // an intent that carries that category match too, since each category of an intent must be in
    // the filter.
    val filter = IntentFilter(bookId)
    filter.addCategory(Intent.CATEGORY_DEFAULT)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From Android 13 the export flag can be given; RECEIVER_NOT_EXPORTED lets only this app's
        // own broadcasts reach the receiver.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
}
