package com.sylatra.books.AOUGOCRESMWACWGS.activebook

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.squareup.picasso.Picasso
import com.sylatra.books.AOUGOCRESMWACWGS.databinding.ActivityOpenbookBinding
import com.sylatra.books.AOUGOCRESMWACWGS.service.APP_PREFERENCES
import com.sylatra.books.AOUGOCRESMWACWGS.service.APP_PREFERENCES_FONTSIZEINDEX
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.CounterBookWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.LOAD_DATA_BOOK_URL
import com.sylatra.books.AOUGOCRESMWACWGS.service.fontSize
import com.sylatra.books.AOUGOCRESMWACWGS.service.indexSizeFont

/**
 * Shows the book while CounterBookWorker lays out its pages for this screen and font size, and
 * opens the reader on the worker's first broadcast (message 1 after the second part, 2 when done).
 */
class OpenNewBookActivity : AppActivity() {

    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOpenbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Laying out the pages can take a while; the screen stays on until the reader opens.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Started only with a bookId extra; without one this throws.
        val bookId = intent.getStringExtra("bookId")!!
        val db = BookDB(this).readableDatabase
        val cursor = db.query("allbooks_table", arrayOf("book_title", "book_author", "author_id", "book_icon"),
            "book_id=?", arrayOf(bookId), null, null, null)
        // With no row, the title, author and cover keep their layout values, and counting still
        // starts.
        if (cursor.moveToFirst()) {
            binding.bookTitle.text = cursor.getString(0)
            binding.authorTitle.text = cursor.getString(1)
            Picasso.get().load(LOAD_DATA_BOOK_URL + cursor.getString(2) + "/" + cursor.getString(3)).into(binding.imageIcon)
        }
        cursor.close()
        db.close()

        // The page area: the screen less the page padding (8dp a side) and the clock and footer
        // lines; a text line is the font's spacing plus the 3 px PageFragment adds. The worker
        // numbers a page's lines from 0 to maxLineCount.
        indexSizeFont = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE).getInt(APP_PREFERENCES_FONTSIZEINDEX, 2)
        val metrics = resources.displayMetrics
        // The index defaults to 2 when none was saved. With a scaled density of 2.0, a 16 sp size
        // would be 32 px.
        val pixelSizeFont = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize[indexSizeFont].toFloat(), metrics)
        val paint = Paint()
        paint.textSize = pixelSizeFont
        // For example, a fontSpacing of 40 px gives 43 px a line.
        val lineHeight = paint.fontSpacing + 3
        // 8dp on each side: at density 3.0 that is 48 px.
        val padding = (16 * metrics.density).toInt()
        val sizeX = metrics.widthPixels - padding
        // For example, 2000 px high, padding 48 and lines of 43.0: 2000 - 48 - 86 = 1866.
        val sizeY = metrics.heightPixels - padding - (2 * lineHeight).toInt()
        val maxLineCount = (sizeY / lineHeight).toInt() - 1

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Both messages may already be on their way: the first one opens the reader.
                if (receiver == null) return
                unregisterReceiver(this)
                // Cleared so onDestroy does not unregister a second time, which would throw
                // IllegalArgumentException.
                receiver = null
                val openBook = Intent(this@OpenNewBookActivity, PageShowActivity::class.java)
                openBook.putExtra("bookId", bookId)
                // No clear flags: finishing this activity instead keeps it out of the Back path.
                startActivity(openBook)
                finish()
            }
        }
        // Registered before the work is enqueued, so no broadcast arrives unheard.
        registerCounterReceiver(bookId, receiver!!)

        // Every value goes as a String; pixelSizeFont keeps its fraction.
        val inputData = Data.Builder()
            .putString("bookId", bookId)
            .putString("sizeX", sizeX.toString())
            .putString("sizeY", sizeY.toString())
            .putString("maxLineCount", maxLineCount.toString())
            .putString("pixelSizeFont", pixelSizeFont.toString())
            .build()

        val workCounter = OneTimeWorkRequestBuilder<CounterBookWorker>()
            .setInputData(inputData)
            .addTag("counterbook")
            .build()

        WorkManager.getInstance(this).enqueue(workCounter)
    }

    override fun onDestroy() {
        // Still set only if no broadcast came. Leaving early stops listening, but the enqueued
        // work goes on.
        receiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }
}
