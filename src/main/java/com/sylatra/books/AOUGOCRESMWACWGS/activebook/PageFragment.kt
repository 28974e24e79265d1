/*
 * Shows one page of a book inside PageShowActivity's pager, choosing its layout by position: index
 * 0 is the cover, the last index is the end page, and every index between is read from the
 * bookpages_table row for bookId and the page number. Text pages cut their characters out of a
 * whole chapter file that is cached on the activity in contentString and numberPart, so the file
 * is read again only when the chapter changes. Settings such as font size, colour scheme and
 * screen size come from shared service values, and the interstitial ad object and adWasLoaded flag
 * are shared too: text pages load an ad and ad-break pages show it. A Timer started in
 * onViewCreated and cancelled in onDestroyView keeps the clock label current, and a touch listener
 * turns centre taps into a hint toast or a double-tap that opens MenuBookActivity.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.activebook

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.squareup.picasso.Picasso
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.DOMEN
import com.sylatra.books.AOUGOCRESMWACWGS.service.LINK1
import com.sylatra.books.AOUGOCRESMWACWGS.service.LOAD_DATA_BOOK_URL
import com.sylatra.books.AOUGOCRESMWACWGS.service.SYLATRA
import com.sylatra.books.AOUGOCRESMWACWGS.service.ARGUMENT_PAGE_NUMBER
import com.sylatra.books.AOUGOCRESMWACWGS.service.adWasLoaded
import com.sylatra.books.AOUGOCRESMWACWGS.service.authorId
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookCover
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookId
import com.sylatra.books.AOUGOCRESMWACWGS.service.countPages
import com.sylatra.books.AOUGOCRESMWACWGS.service.currentChapter
import com.sylatra.books.AOUGOCRESMWACWGS.service.fontSize
import com.sylatra.books.AOUGOCRESMWACWGS.service.formattedDate
import com.sylatra.books.AOUGOCRESMWACWGS.service.indexSizeFont
import com.sylatra.books.AOUGOCRESMWACWGS.service.mInterstitialAd
import com.sylatra.books.AOUGOCRESMWACWGS.service.numPages
import com.sylatra.books.AOUGOCRESMWACWGS.service.screenHeight
import com.sylatra.books.AOUGOCRESMWACWGS.service.screenWidth
import com.sylatra.books.AOUGOCRESMWACWGS.service.switchDayNight
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class PageFragment : Fragment() {

    /**
     * Replaced with a new helper on every onViewCreated call; a database is opened from it only
     * for pages between the cover and the end page.
     */
    var bookDB: BookDB? = null
    var pageNumber = 0
    /**
     * Set to 1 by an ACTION_DOWN inside the centre zone and cleared by the UP or CANCEL that it
     * allows to count as a tap.
     */
    var centreTapStarted = 0
    /**
     * Time in milliseconds of the tap that opened the current double-tap window.
     */
    private var startTime = 0L
    /**
     * Either 0, with no tap waiting, or 1, with one tap waiting for a second within MAX_DURATION.
     */
    private var clickCount  = 0
    /**
     * Flipped on each second tap that arrives too late, so the menu hint toast appears on every
     * other slow tap, not on all of them.
     */
    private var duration = false
    /**
     * Longest gap, in milliseconds, between two centre taps that still opens the menu.
     */
    private val MAX_DURATION = 500
    /**
     * Time the info toast was last shown; it throttles that toast to one every 2200 ms.
     */
    private var menuClick = 0L
    private var TextViewTime: TextView? = null
    private var TextViewPage: TextView? = null
    private var TextViewInfo: TextView? = null
    private var LinearLayoutAd: LinearLayout? = null
    /**
     * Created per view in onViewCreated and cancelled in onDestroyView.
     */
    private var timer: Timer? = null

    /**
     * Runs on the Timer thread, so the view is touched only through runOnUiThread and only while
     * the fragment is visible. formattedDate is shared and also read when a page is first bound.
     * A task runs once only, so each view gets a new one.
     */
    val mMyTimerTask: TimerTask get() = object : TimerTask() {
        override fun run() {

            val calendar = Calendar.getInstance()
            // The HH:mm pattern gives a 24-hour clock, so at 14:05 the label reads " 14:05", with
            // the leading space added below.
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            formattedDate = simpleDateFormat.format(calendar.time)
            // When the fragment is not visible only the shared formattedDate is updated, so a page
            // bound later still starts with a current time.
            if (isVisible) {

                    activity!!.runOnUiThread {
                        TextViewTime!!.text = " $formattedDate"
                    }
            }
        }
    }

    /**
     * Only inflates; every view lookup and all binding happen in onViewCreated, once the view
     * exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        // Without a page number argument nothing is bound at all: no timer, no touch handling and
        // no content.
        if (args != null && args.containsKey(ARGUMENT_PAGE_NUMBER)) {
            pageNumber = args.getInt(ARGUMENT_PAGE_NUMBER)
            // Used only to read the rewarded_ok flag; it is null when the fragment has no context.
            val mSettings = context?.getSharedPreferences("catbookspref", Context.MODE_PRIVATE)
            val LinearLayoutPage = view.findViewById<LinearLayout>(R.id.LayoutPage)
            TextViewTime = view.findViewById(R.id.TextViewTime)
            timer = Timer()
            // First run after 1 ms, then every second, until the view is destroyed.
            timer!!.scheduleAtFixedRate(mMyTimerTask, 1, 1000)
            // PAGES_COUNT is set to numPages plus one on every page creation, which gives the
            // cover and the end page their own indices; with numPages 10 the count is 11 and index
            // 10 is the end page.
            val pageActivity = activity as PageShowActivity?
            pageActivity!!.PAGES_COUNT = numPages
            pageActivity.PAGES_COUNT++
            view.setOnTouchListener { v, event ->
                val touchedX = event.x
                val touchedY = event.y
                // The screen is split into thirds; with a width of 1080 the scale is 360, and a
                // tap counts only for x strictly between 360 and 720.
                val X_SCALE = screenWidth / 3
                val Y_SCALE = screenHeight / 3
                when (event.action) {
                    // The centre ninth of the screen is the only tap zone. DOWN marks
                    // centreTapStarted so that a later UP or CANCEL in the same zone counts as a
                    // tap, and a touch that only ends there is ignored.
                    MotionEvent.ACTION_DOWN -> if (touchedX > X_SCALE && touchedX < X_SCALE * 2 && touchedY > Y_SCALE && touchedY < Y_SCALE * 2) {
                        centreTapStarted = 1
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->                     // обработка нажатий на тапы
                        if (touchedX > X_SCALE && touchedX < X_SCALE * 2 && touchedY > Y_SCALE && touchedY < Y_SCALE * 2) {
                            // centreTapStarted is cleared only on this path, so a DOWN in the
                            // centre that ends outside leaves it set until a later UP or CANCEL in
                            // the centre.
                            if (centreTapStarted == 1) {
                                centreTapStarted = 0
                                // With countPages set a centre tap only shows the info toast;
                                // otherwise taps go through the two-tap check below.
                                if (countPages) {
                                    // Example: a toast shown at t = 0 blocks further info toasts
                                    // until t = 2200, however many taps come in between.
                                    if (menuClick + 2200 <= System.currentTimeMillis()) {
                                        val toast = Toast.makeText(
                                            activity, resources.getString(
                                                R.string.book_about_info), Toast.LENGTH_SHORT)
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show()
                                        menuClick = System.currentTimeMillis()
                                    }
                                }
                                else {
                                    // Taps at 1000 and 1400 ms are 400 apart, within 500, so the
                                    // menu opens and the count resets; taps at 1000 and 1700 are
                                    // 700 apart, so 1700 starts a new window with the count still
                                    // 1.
                                    if (clickCount == 0) {
                                        startTime = System.currentTimeMillis()
                                        clickCount++
                                    } else if (clickCount == 1) {
                                        if (System.currentTimeMillis() - startTime <= MAX_DURATION) {
                                            clickCount = 0
                                            // Переход на MenuBookActivity
                                            val intent = Intent(activity, MenuBookActivity::class.java)
                                            startActivity(intent)
                                        }
                                        else {
                                            clickCount = 1
                                            startTime = System.currentTimeMillis()
                                            // The toggle means the first late tap shows the hint,
                                            // the next late tap does not, and so on.
                                            duration = !duration
                                            if (duration) {
                                                val toast = Toast.makeText(
                                                    activity, resources.getString(
                                                        R.string.book_menu), Toast.LENGTH_SHORT)
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
                // Every event is consumed so the view keeps receiving the UP or CANCEL that
                // follows a DOWN.
                true
            }

            val ImageViewAd = view.findViewById<ImageView>(R.id.ImageView)
            val ImageViewK = view.findViewById<ImageView>(R.id.ImageView1)
            TextViewPage = view.findViewById(R.id.TextViewPage)
            TextViewInfo = view.findViewById(R.id.TextViewInfo)
            LinearLayoutAd = view.findViewById(R.id.linearAd)
            // A value of 0 gives a light, partly transparent background with dark text; any other
            // value gives a dark grey background with light grey text.
            if (switchDayNight == 0) {
                LinearLayoutPage.setBackgroundColor(Color.argb(155, 250, 240, 230))
                TextViewTime!!.setTextColor(Color.argb(255, 20, 20, 20))
                TextViewPage!!.setTextColor(Color.argb(255, 20, 20, 20))
                TextViewInfo!!.setTextColor(Color.argb(255, 20, 20, 20))
            } else {
                LinearLayoutPage.setBackgroundColor(Color.argb(255, 70, 70, 70))
                TextViewTime!!.setTextColor(Color.argb(255, 200, 200, 200))
                TextViewPage!!.setTextColor(Color.argb(255, 200, 200, 200))
                TextViewInfo!!.setTextColor(Color.argb(255, 200, 200, 200))
            }
            val TextViewPublish = view.findViewById<TextView>(R.id.TextViewPublish)
            // Caps the text block at the screen size so the page text cannot grow beyond one
            // screen.
            TextViewPage!!.maxHeight = screenHeight
            TextViewPage!!.maxWidth = screenWidth
            // Size is in sp and is taken from the fontSize table at the currently selected index.
            TextViewPage!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize[indexSizeFont].toFloat())
            TextViewPage!!.setLineSpacing(3f, 1f)
            bookDB = BookDB(requireActivity())
            // The cover page shows only the cover image, fetched by Picasso from
            // LOAD_DATA_BOOK_URL, authorId, a slash and bookCover.
            if (pageNumber == 0) {
                TextViewPage!!.visibility = View.GONE
                TextViewInfo!!.visibility = View.GONE
                TextViewTime!!.visibility = View.GONE
                LinearLayoutAd!!.visibility = View.GONE
                ImageViewK.visibility = View.GONE
                val uri = LOAD_DATA_BOOK_URL + authorId + "/" + bookCover
                Picasso.get().load(uri).into(ImageViewAd)
                ImageViewAd.visibility = View.VISIBLE
            } else if (pageNumber == pageActivity.PAGES_COUNT - 1) {
                TextViewPage!!.visibility = View.GONE
                TextViewInfo!!.visibility = View.GONE
                TextViewTime!!.visibility = View.GONE
                LinearLayoutAd!!.visibility = View.GONE
                ImageViewAd.visibility = View.GONE
                val uri = LOAD_DATA_BOOK_URL + authorId + "/" + bookCover
                Picasso.get().load(uri).into(ImageViewK)
                ImageViewK.visibility = View.VISIBLE
                TextViewPublish.visibility = View.VISIBLE
                TextViewPublish.text = getString(R.string.book_end)
            } else {
                ImageViewK.visibility = View.GONE
                TextViewPage!!.visibility = View.VISIBLE
                TextViewInfo!!.visibility = View.VISIBLE
                TextViewTime!!.visibility = View.VISIBLE
                LinearLayoutAd!!.visibility = View.GONE
                TextViewPublish.visibility = View.GONE
                ImageViewAd.visibility = View.GONE
                // Leaves out the cover and the end page, so with PAGES_COUNT 12 the label shows 10
                // as the total.
                val PAGES_COUNT_NEW = pageActivity.PAGES_COUNT - 2
                val sqLiteDatabase = bookDB!!.readableDatabase
                // The distinct query matches one book and one page, with both ids passed as string
                // selection arguments.
                val cursor = sqLiteDatabase.query(
                    true, "bookpages_table", arrayOf(
                        "pagesbook_id",
                        "page_id",
                        "bookpart_id",
                        "bookpart_name",
                        "first_char_page",
                        "image",
                        "len_page",
                        "page_type"
                    ), "pagesbook_id = ? AND page_id = ?", arrayOf("$bookId", "$pageNumber"), null,
                    null, null, null
                )
                // These defaults stay when no row matches, which makes the page a type 0 text page
                // of part 0.
                var bookpart_name = ""
                var first_char_page = 0
                var len_page = 0
                var bookpart_id = 0
                var imagename = ""
                var page_type = 0
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    // If several rows match, the loop leaves the values of the last one.
                    do {
                        bookpart_name = cursor.getString(cursor.getColumnIndex("bookpart_name"))
                        // Numeric columns are read as strings and parsed with toInt, so any value
                        // that is not an integer throws NumberFormatException.
                        first_char_page = cursor.getString(cursor.getColumnIndex("first_char_page"))
                            .toInt()
                        len_page = cursor.getString(cursor.getColumnIndex("len_page")).toInt()
                        bookpart_id = cursor.getString(cursor.getColumnIndex("bookpart_id")).toInt()
                        imagename = cursor.getString(cursor.getColumnIndex("image"))
                        page_type = cursor.getString(cursor.getColumnIndex("page_type")).toInt()
                    } while (cursor.moveToNext())
                }
                cursor.close()
                // Looks up the display name of the part the page belongs to, by book id and part
                // id.
                val cursor1 = sqLiteDatabase.query(
                    true,
                    "bookparts_table",
                    arrayOf(
                        "partsbook_id",
                        "part_id",
                        "part_name",
                        "first_page"
                    ),
                    "partsbook_id = ? AND part_id = ?",
                    arrayOf("$bookId", "$bookpart_id"),
                    null,
                    null,
                    null,
                    null
                )
                if (cursor1 != null) {
                    cursor1.moveToFirst()
                }
                val part_name = cursor1.getString(cursor1.getColumnIndex("part_name"))
                cursor1.close()
                when (page_type) {
                    0 -> {
                        // Consecutive pages of the same part reuse the text already held on the
                        // activity; only a change of part reads the file again.
                        if (pageActivity.numberPart != bookpart_id) {
                            pageActivity.contentString = ""
                            // The part's file lies under the app's files directory, in a folder
                            // named by bookId, with bookpart_name as its file name.
                            val mypath = File(context?.filesDir, "/$bookId/$bookpart_name")
                            try {
                                val bufferedReader =
                                    BufferedReader(FileReader(mypath))
                                val streamOfString =
                                    bufferedReader.lines()
                                // Each line is added back with a trailing newline, so the offsets
                                // stored for pages count characters in this newline-joined text.
                                streamOfString.forEach { s: String? ->
                                    pageActivity.contentString =
                                        pageActivity.contentString + s + "\n"
                                }
                                bufferedReader.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            pageActivity.numberPart = bookpart_id
                            currentChapter = bookpart_id
                        }
                        // first_char_page is 1-based; with first_char_page 1 and len_page 1200 the
                        // page is characters 0 to 1199, and start plus length must stay within the
                        // loaded text or subSequence throws.
                        val start = first_char_page - 1
                        val end = start + len_page
                        val contentString =
                            pageActivity.contentString.subSequence(start, end)
                                .toString()
                        TextViewPage!!.text = contentString
                        // For example "5 / 120 | " followed by the part name: current page,
                        // content page total, part name.
                        TextViewInfo!!.text = "$pageNumber / $PAGES_COUNT_NEW | $part_name"
                        TextViewTime!!.text = " $formattedDate"
                        if (mSettings != null) {
                            // An interstitial is loaded only while no reward is recorded and none
                            // is held; adWasLoaded turns true only in onAdLoaded, so after a
                            // failure the next text page tries again.
                            if (mSettings.getInt("rewarded_ok", 0) == 0 && !adWasLoaded) {
                                val fragmentActivity = activity
                                if (fragmentActivity != null) {
                                    val adRequest: AdRequest = AdRequest.Builder().build()
                                    InterstitialAd.load(
                                        fragmentActivity,
                                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                        adRequest,
                                        object : InterstitialAdLoadCallback() {
                                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                                // With no ad held, a later ad-break page only fades
                                                // its progress block and shows nothing.
                                                mInterstitialAd = null
                                                println(adError)
                                            }

                                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                                mInterstitialAd = interstitialAd
                                                adWasLoaded = true
                                            }
                                        })
                                }
                            }
                        }
                    }
                    // Type 1 is a picture page: the image is read from
                    // filesDir/bookId/imagename.jpg, and if that file is missing the image view
                    // keeps what the layout gives it.
                    1 -> {
                        TextViewPage!!.visibility = View.GONE
                        TextViewInfo!!.text = "$pageNumber / $PAGES_COUNT_NEW | $part_name"
                        TextViewTime!!.text = " $formattedDate"
                        ImageViewK.visibility = View.VISIBLE
                        val filesDir = context?.filesDir
                        val fp = File(filesDir, "/$bookId/$imagename.jpg")
                        if (fp.exists()) {
                            val myBitmap = BitmapFactory.decodeFile(fp.absolutePath)
                            ImageViewK.setImageBitmap(myBitmap)
                        }
                    }
                    // Type 2 is a promotional page: a downloaded ad1.png is used when present,
                    // otherwise the bundled drawable, and each choice opens its own link through
                    // ACTION_VIEW.
                    2 -> {
                        TextViewPage!!.visibility = View.GONE
                        TextViewInfo!!.text = "$pageNumber / $PAGES_COUNT_NEW | $part_name"
                        TextViewTime!!.text = " $formattedDate"
                        ImageViewK.visibility = View.VISIBLE
                        val fileIm = File(requireActivity().filesDir, "ad1.png")
                        if (fileIm.exists()) {
                            val myBitmap = BitmapFactory.decodeFile(fileIm.absolutePath)
                            ImageViewK.setImageBitmap(myBitmap)
                            ImageViewK.setOnClickListener {
                                val ad =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(DOMEN + LINK1)
                                    )
                                startActivity(ad)
                            }
                        } else {
                            ImageViewK.setImageBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.ad1
                                )
                            )
                            ImageViewK.setOnClickListener {
                                val ad =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(SYLATRA)
                                    )
                                startActivity(ad)
                            }
                        }

                    }
                    // Type 3 is an ad break: the ad strip is shown and, if no reward was earned,
                    // the progress block fades over 2000 ms, after which any loaded interstitial
                    // is shown once and released, and adWasLoaded is cleared so the next text page
                    // loads a new ad.
                    3 -> {
                        // The progress block exists only in this layout branch and fades just once
                        // per view, since nothing sets its alpha back.
                        val linearPB = view.findViewById<LinearLayout>(R.id.linearPB)
                        TextViewPage!!.visibility = View.GONE
                        TextViewInfo!!.text = "$pageNumber / $PAGES_COUNT_NEW | $part_name"
                        TextViewTime!!.text = " $formattedDate"
                        ImageViewK.visibility = View.GONE
                        TextViewPage!!.visibility = View.GONE
                        TextViewInfo!!.visibility = View.VISIBLE
                        TextViewTime!!.visibility = View.VISIBLE
                        TextViewPublish.visibility = View.GONE
                        ImageViewAd.visibility = View.GONE
                        LinearLayoutAd!!.visibility = View.VISIBLE
                        if (pageNumber == args.getInt(ARGUMENT_PAGE_NUMBER)) {
                            if (mSettings != null) {
                                if (mSettings.getInt("rewarded_ok", 0) == 0) {
                                    if (adWasLoaded) {
                                        // The block is made visible only when an ad is ready, yet
                                        // the fade and its end handler run either way.
                                        linearPB.visibility = View.VISIBLE
                                    }
                                    linearPB.animate().alpha(0f).setDuration(2000)
                                        .setListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                linearPB.visibility = View.GONE
                                                // If no ad has loaded by the end of the fade,
                                                // nothing is shown and adWasLoaded keeps its value.
                                                if (mInterstitialAd != null) {
                                                    val fragmentActivity = activity
                                                    if (fragmentActivity != null) {
                                                        // Shown only while the fragment still has an
                                                        // activity; the ad is released after the check
                                                        // either way, so it is never shown twice.
                                                        mInterstitialAd!!.show(fragmentActivity)
                                                    }
                                                    mInterstitialAd = null
                                                    adWasLoaded = false
                                                    linearPB.visibility = View.GONE
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
                // Closed after both cursors have been read; the next page opens its own database
                // from its new BookDB.
                sqLiteDatabase.close()
            }
        }
    }

    override fun onDestroyView() {
        // Stops the clock task so that it does not keep running after the view is gone; the next
        // onViewCreated creates a new Timer with a fresh task.
        timer?.cancel()
        super.onDestroyView()
    }
}
