/*
 * Splits a stored book into screen pages for a given screen size, line limit and font size, and
 * writes the result to the local SQLite tables. doWork reads the job inputs and calls countPage.
 * countPage reads the book's JSON part list and resets the book's config row. It deletes the
 * book's old page and part rows, then walks each part's text word by word, measuring widths with a
 * Paint. It inserts text, image and separator page rows in page order, then broadcasts progress on
 * an action equal to the book id. The shared countPages flag is set true while counting runs and
 * false when it ends or fails.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Paint
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.floor
import org.json.JSONObject

/**
 * Runs as a WorkManager job, so countPage runs off the main thread and its blocking file and
 * database work is allowed.
 */
class CounterBookWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    /**
     * Returns success when counting finishes and failure when countPage throws; the caller learns
     * about finished counting through the broadcasts.
     */
    override fun doWork(): Result {

        // Every input arrives as a string and is parsed here; a present but non-numeric value
        // throws before the try block below.
        val bookId = inputData.getString("bookId")
        val sizeX = inputData.getString("sizeX")?.toInt()
        val sizeY = inputData.getString("sizeY")?.toInt()
        val maxLineCount = inputData.getString("maxLineCount")?.toInt()
        val pixelSizeFont = inputData.getString("pixelSizeFont")?.toFloat()

        try{

            if (bookId != null) {
                // The non-null assertions throw if any size or font input is missing; the catch
                // below turns that into a failed result.
                countPage(bookId, sizeX!!, sizeY!!, maxLineCount!!, pixelSizeFont!!)
            }else {
                // A missing bookId only logs and still returns success, so nothing is counted.
                println("error bookid")
            }
            return Result.success()
        }catch (ex: Exception){
            // Clears the shared flag, because countPage sets it true and would not reach its own
            // reset after an exception.
            countPages = false
            return Result.failure()
        }

    }

    /**
     * Page ids run consecutively from 1 across the whole book. Each part gets a row in
     * bookparts_table whose first_page is its first page id, and each page row stores
     * first_char_page (a 1-based offset into the part text) plus len_page so the reader can cut
     * the page back out of the part file.
     */
    @Throws(IOException::class)
    fun countPage(bookId: String, sizeX: Int, sizeY: Int, maxLineCount: Int, pixelSizeFont: Float){

        val sPrefs = applicationContext.getSharedPreferences("catbookspref", Context.MODE_PRIVATE)
        // Set before any work so other code can see that counting is in progress.
        countPages = true

        var db = BookDB(applicationContext).writableDatabase
        var contentValues = ContentValues()
        var cursor: Cursor? = null
        var count = 0
        var bookPartsOfFileName = ""
        var allBookPartsFile = ""
        val sdPath = applicationContext.filesDir
        var fileBook: File

        // Index of the screen line being filled on the current page, from 0 up to maxLineCount.
        var pageIndex = 0
        var bookPartIndex = 0
        var bookPartFileName: String
        // The unconsumed rest of the source line being laid out; lineMustCharLen is its length,
        // and 0 means a new line must be taken.
        var currentLine = ""
        var lineMustCharLen = 0
        // The unconsumed rest of the whole part text; the outer loop stops when partMustCharLen
        // reaches 0.
        var partMustCharStr = ""
        var partMustCharLen = 0
        // firstChar is the 1-based offset of the current page's first character in the part, and
        // lenPage is the count of characters already placed on that page.
        var firstChar = 0
        var lenPage = 0
        // Summed pixel width of the words placed on the current screen line.
        var fullWidthPart = 0

        screenWidth = sizeX
        screenHeight = sizeY
        var paint = Paint()
        // The Paint only measures words in pixels at the reader's font size and is never drawn
        // with.
        paint.textSize = pixelSizeFont

        fileBook = File(sdPath, "/$bookId")
        var bookJsonFileNameString = "$bookId.json"
        var partIds = ArrayList<String>()
        var partNames = ArrayList<String>()
        var partFiles = ArrayList<String>()
        // Read outside the try, so a missing book JSON file throws IOException out of countPage
        // and fails the job.
        val bookJsonText = File(fileBook, bookJsonFileNameString).readText()
        var numPartsBook = 0
        // Each entry of the parts array yields an id, a display name and a text file base name at
        // the same index; a parse error is only logged.
        try{
            var bookParts = JSONObject(bookJsonText)
            var textBook = bookParts.getJSONArray("parts")
            numPartsBook = textBook.length()
            for (i in 0 until numPartsBook) {
                var part = textBook.getJSONObject(i)
                partIds.add(part.getString("partid"))
                partNames.add(part.getString("partname"))
                partFiles.add(part.getString("partfile"))
            }
        } catch (e: Exception){
            e.printStackTrace()
        }

        // Checks whether the book already has a config row, to choose between update and insert.
        cursor = db.query(true, "configbook_table", arrayOf("configbook_id"), "configbook_id=?",
                arrayOf(bookId), null, null, null, null)
        count = cursor?.count ?: 0
        cursor.close()

        // A recount resets the saved reading position to page 0 and chapter 0, because old page
        // numbers no longer match the new layout.
        if (count>0) {
            contentValues.put("common_book_pages",0)
            contentValues.put("current_page",0)
            contentValues.put("current_chapter",0)
            contentValues.put("width",sizeX)
            contentValues.put("height",sizeY)
            contentValues.put("current_size_index",sPrefs.getInt("fontsizeindex",0))

            db.update("configbook_table",contentValues,"configbook_id=?", arrayOf(bookId))

            contentValues.clear()

        } else {

            // A new config row also starts in day mode (day_night 0).
            contentValues.put("configbook_id", bookId)
            contentValues.put("common_book_pages", 0)
            contentValues.put("current_page",  0)
            contentValues.put("current_chapter",0)
            contentValues.put("width",sizeX)
            contentValues.put("height",sizeY)
            contentValues.put("day_night", 0)
            contentValues.put("current_size_index",sPrefs.getInt("fontsizeindex",0))

            // вставляем запись
            db.insert("configbook_table", null, contentValues)

            contentValues.clear()
        }

        // Old page rows are removed so that the page ids inserted below start again from 1 without
        // clashing.
        cursor = db.query(true, "bookpages_table", arrayOf("pagesbook_id","page_id"), "pagesbook_id=?",
                arrayOf(bookId), null, null, null, null)
        count = cursor?.count ?: 0
        cursor.close()

        if (count>0) {
            // удаляем все страницы по определенному условию
            db.delete("bookpages_table", "pagesbook_id=?", arrayOf(bookId))
        }

        // Old part rows are removed for the same reason before the parts are inserted again.
        cursor = db.query(true, "bookparts_table", arrayOf("partsbook_id","part_id"), "partsbook_id=?",
                arrayOf(bookId), null, null, null, null)
        count = cursor?.count ?: 0
        cursor.close()

        if (count>0) {
            // удаляем все части книги по определенному условию
            db.delete("bookparts_table", "partsbook_id=?", arrayOf(bookId))
        }

        // Resets the shared page counter and the reading position before page ids are handed out
        // from 1.
        numPages = 0
        curPage = 0
        currentChapter = 0

        // Parts are laid out in JSON order, and page ids keep rising across parts.
        for (i in 0 until numPartsBook) {

            bookPartIndex = i
            bookPartsOfFileName = partFiles[i]
            bookPartFileName = bookPartsOfFileName + ".txt"
            var bookPartFile = File(sdPath, "/$bookId/$bookPartsOfFileName.txt")


            try{
                // Each line is re-appended with "\n", so the part text ends in a newline, which
                // the line cutting below relies on to find a line end.
                BufferedReader(FileReader(bookPartFile)).use { reader -> reader.lines().forEach{
                    allBookPartsFile += "$it\n"
                } }

            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The part's first page gets the next free id, which the first text page row of the
            // part also uses.
            numPages += 1
            contentValues.put("partsbook_id", bookId)
            contentValues.put("part_id", bookPartIndex)
            contentValues.put("part_name", partNames[i])
            contentValues.put("part_file", bookPartFileName)
            contentValues.put("first_page", numPages)

            db.insert("bookparts_table", null, contentValues)

            contentValues.clear()

            // Формирование страниц

            partMustCharStr = allBookPartsFile
            // Each part starts a fresh page at character offset 1 with an empty first line.
            partMustCharLen = partMustCharStr.length
            pageIndex = 0
            fullWidthPart = 0
            firstChar = 1
            lenPage = 0

            // Consumes the part text one source line at a time; each pass may emit several pages.
            while (partMustCharLen != 0){
                if (lineMustCharLen==0) {
                    // lfPos points just past the first newline, so currentLine keeps its trailing
                    // "\n" and the rest of the part keeps the text after it.
                    val lfPos = partMustCharStr.indexOf("\n") + 1
                    currentLine = partMustCharStr.substring(0, lfPos)
                    lineMustCharLen = currentLine.length
                    partMustCharStr = partMustCharStr.substring(lineMustCharLen, partMustCharLen)
                    partMustCharLen = partMustCharStr.length

                }
                // Places words from the current line until the line is used up.
                while (pageIndex <= maxLineCount && lineMustCharLen>0) {
                    // A word keeps its trailing space; the last word of a line has none and is cut
                    // up to and including the "\n".
                    var strPos = currentLine.indexOf(" ") + 1
                    if (strPos == 0)
                        strPos = currentLine.indexOf("\n") + 1
                    val line = currentLine.substring(0, strPos)


                    // An image marker word first closes the current text page, then adds a page of
                    // its own that holds only the image.
                    if (line == "<img> "){

                        // Saves the text gathered so far as a page, even when lenPage is 0 because
                        // the marker starts the page.
                        contentValues.put("pagesbook_id", bookId)
                        contentValues.put("page_id", numPages)
                        contentValues.put("bookpart_id", bookPartIndex)
                        contentValues.put("bookpart_name", bookPartFileName)
                        contentValues.put("first_char_page", firstChar)
                        contentValues.put("len_page", lenPage)
                        contentValues.put("image","null")
                        contentValues.put("page_type",0)

                        // вставляем запись
                        db.insert("bookpages_table", null, contentValues)

                        contentValues.clear()
                        numPages +=1
                        firstChar +=lenPage
                        lenPage = 0
                        pageIndex = 0
                        fullWidthPart = 0


                        // имя картинки идет после тега до следующего "<", остаток строки до перевода строки пропускаем
                        val imgTagLen = line.length
                        // For "<img> pic.png</img>\n" the marker is 6 characters, imageName is
                        // "pic.png" (7), and closing is "</img>\n" (7), so currentLine is left
                        // empty.
                        var afterTag = currentLine.substring(imgTagLen, lineMustCharLen)
                        var imgStrLen = afterTag.length
                        val imageName = afterTag.substring(0, afterTag.indexOf("<"))
                        val imageNameLen = imageName.length
                        var afterImageName = afterTag.substring(imageNameLen, imgStrLen)
                        imgStrLen = afterImageName.length
                        val lfPos = afterImageName.indexOf("\n") + 1
                        var closing = afterImageName.substring(0, lfPos)
                        var closingLen = closing.length

                        currentLine = afterImageName.substring(closingLen, imgStrLen)
                        lineMustCharLen = currentLine.length

                        contentValues.put("pagesbook_id", bookId)
                        contentValues.put("page_id", numPages)
                        contentValues.put("bookpart_id", bookPartIndex)
                        contentValues.put("bookpart_name", bookPartFileName)
                        contentValues.put("first_char_page", 0)
                        contentValues.put("len_page", 0)
                        contentValues.put("image",imageName)
                        // page_type 1 marks an image page; its character offset and length are
                        // stored as 0.
                        contentValues.put("page_type",1)

                        // вставляем запись
                        db.insert("bookpages_table", null, contentValues)

                        contentValues.clear()
                        numPages +=1
                        // Skips the marker, name and closing tag, so for the example above
                        // firstChar grows by 6 + 7 + 7 = 20.
                        firstChar +=imgTagLen + imageNameLen + closingLen
                        lenPage = 0
                        pageIndex = 0
                        fullWidthPart = 0

                    }else{

                        val wordMustCharStr = line
                        var wordMustCharLen = wordMustCharStr.length
                        // Width is rounded up to whole pixels so that sums compare against sizeX
                        // without fractions.
                        var wordWidth: Int = ceil(paint.measureText(wordMustCharStr)).toInt()

                        // слово не помещается в строку - укорачиваем его до ширины экрана
                        if (wordWidth >= sizeX){

                            // A word at least as wide as the screen is cut down using an average
                            // letter width. For example, a 20-character word 1200 px wide with
                            // sizeX 1080 gives letterWidth 60, charCount 18.0 and lastChar 17, so
                            // the first try keeps 16 characters.
                            val letterWidth = (wordWidth/wordMustCharLen)
                            val charCount = (sizeX.toFloat()/letterWidth)
                            val charCountRounded = floor(charCount).toInt()
                            val lastChar = charCountRounded-1
                            var goBackCharCount = 1
                            var wordMustCharStrRez = wordMustCharStr
                            var wordMustCharLenRez = wordMustCharLen
                            var wordWidthCur = 0

                            do {

                                // Each pass cuts the previous result shorter by one more character
                                // than the pass before, until the measured width drops below
                                // sizeX.
                                wordMustCharStrRez = wordMustCharStrRez.substring(0, lastChar - goBackCharCount)

                                wordMustCharLenRez = wordMustCharStrRez.length
                                wordWidthCur = ceil(paint.measureText(wordMustCharStrRez)).toInt()

                                goBackCharCount +=1

                            } while (wordWidthCur >= sizeX)

                            // Only the shortened prefix is placed and consumed; the rest of the
                            // word stays in currentLine for the next screen line.
                            wordMustCharLen = wordMustCharLenRez
                            wordWidth = wordWidthCur

                        }

                        // Adds the word's width to the screen line before checking whether the
                        // line overflowed.
                        fullWidthPart += wordWidth

                        // On overflow the word is not consumed; it stays at the start of
                        // currentLine and begins the next screen line.
                        if (fullWidthPart >= sizeX) {

                            // If the overflowing line was the last allowed one, the page is saved
                            // and the word opens a new page.
                            if (pageIndex == maxLineCount) {

                                contentValues.put("pagesbook_id", bookId)
                                contentValues.put("page_id", numPages)
                                contentValues.put("bookpart_id", bookPartIndex)
                                contentValues.put("bookpart_name", bookPartFileName)
                                contentValues.put("first_char_page", firstChar)
                                contentValues.put("len_page", lenPage)
                                contentValues.put("image","null")
                                contentValues.put("page_type",0)

                                // вставляем запись
                                db.insert("bookpages_table", null, contentValues)

                                contentValues.clear()
                                numPages +=1
                                firstChar +=lenPage
                                lenPage = 0
                                pageIndex = 0

                            } else
                                pageIndex += 1
                            // Both branches start a new, empty screen line.
                            fullWidthPart = 0
                        } else {
                            // The word fits, so it is removed from the line and counted into the
                            // page length.
                            currentLine = currentLine.substring(wordMustCharLen, lineMustCharLen)
                            lineMustCharLen = currentLine.length
                            lenPage +=wordMustCharLen
                        }

                        }
                    }
                // The source line is used up; if it ended on the last allowed screen line, the
                // page is saved here.
                if (pageIndex == maxLineCount) {
                        contentValues.put("pagesbook_id", bookId)
                        contentValues.put("page_id", numPages)
                        contentValues.put("bookpart_id", bookPartIndex)
                        contentValues.put("bookpart_name", bookPartFileName)
                        contentValues.put("first_char_page", firstChar)
                        contentValues.put("len_page", lenPage)
                        contentValues.put("image","null")
                        contentValues.put("page_type",0)

                        // вставляем запись
                        db.insert("bookpages_table", null, contentValues)

                        contentValues.clear()
                        numPages +=1
                        firstChar +=lenPage
                        lenPage = 0
                        pageIndex = 0
                    } else {
                        // This is reached only when the inner loop stopped with text still on the
                        // line; it skips the width reset and goes on with that text.
                        if (lineMustCharLen != 0)
                            continue
                        // Otherwise a newline ends the screen line, so the next source line starts
                        // on a new screen line.
                        pageIndex +=1
                }
                fullWidthPart = 0

                }

            // Saves whatever text remains at the end of the part as its last text page, even if
            // lenPage is 0.
            contentValues.put("pagesbook_id", bookId)
            contentValues.put("page_id", numPages)
            contentValues.put("bookpart_id", bookPartIndex)
            contentValues.put("bookpart_name", bookPartFileName)
            contentValues.put("first_char_page", firstChar)
            contentValues.put("len_page", lenPage)
            contentValues.put("image","null")
            contentValues.put("page_type",0)

            // вставляем запись
            db.insert("bookpages_table", null, contentValues)

            contentValues.clear()

                // The first part (index 0) is followed by one extra page of type 2, which has no
                // text.
                if (bookPartIndex == 0) {
                    numPages +=1
                    lenPage = 0

                    contentValues.put("pagesbook_id", bookId)
                    contentValues.put("page_id", numPages)
                    contentValues.put("bookpart_id", bookPartIndex)
                    contentValues.put("bookpart_name", bookPartFileName)
                    contentValues.put("first_char_page", firstChar)
                    contentValues.put("len_page", lenPage)
                    contentValues.put("image","null")
                    contentValues.put("page_type", 2)

                    // вставляем запись
                    db.insert("bookpages_table", null, contentValues)

                    contentValues.clear()
                }

                // Parts from index 2 on are each followed by an extra page of type 3; the part at
                // index 1 gets none.
                if (bookPartIndex > 1) {
                    numPages +=1
                    lenPage = 0

                    contentValues.put("pagesbook_id", bookId)
                    contentValues.put("page_id", numPages)
                    contentValues.put("bookpart_id", bookPartIndex)
                    contentValues.put("bookpart_name", bookPartFileName)
                    contentValues.put("first_char_page", firstChar)
                    contentValues.put("len_page", lenPage)
                    contentValues.put("image","null")
                    contentValues.put("page_type", 3)

                    // вставляем запись
                    db.insert("bookpages_table", null, contentValues)

                    contentValues.clear()
                }

                bookPartsOfFileName = ""
                // The text buffer is built with +=, so it must be emptied here or the next part
                // would contain this part's text too.
                allBookPartsFile = ""

            // Once the part at index 1 is laid out, listeners on the book-id action get message 1
            // and can open the book before counting ends.
            if (bookPartIndex == 1) {

                val intent = Intent()
                intent.setAction(bookId)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtra("message",1)
                applicationContext.sendBroadcast(intent)
            }
        }

        // Adds one last empty page with part 0 after all parts, and its id becomes the total page
        // count.
        numPages +=1
        contentValues.put("pagesbook_id", bookId)
        contentValues.put("page_id", numPages)
        contentValues.put("bookpart_id", 0)
        contentValues.put("bookpart_name", "")
        contentValues.put("first_char_page", 0)
        contentValues.put("len_page", 0)
        contentValues.put("image","null")
        contentValues.put("page_type",0)

        // вставляем запись
        db.insert("bookpages_table", null, contentValues)

        contentValues.clear()

        // Stores the final page count on the book's config row.
        contentValues.put("common_book_pages",numPages)

        db.update("configbook_table",contentValues,"configbook_id=?", arrayOf(bookId))

        contentValues.clear()

        // Marks the book with status 2 in allbooks_table once its pages are ready.
        contentValues.put("book_status",2)

        db.update("allbooks_table",contentValues,"book_id=?", arrayOf(bookId))

        // Message 2 tells listeners on the book-id action that all pages are counted.
        val intent = Intent()
        intent.setAction(bookId)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("message",2)
        applicationContext.sendBroadcast(intent)


        // Cleared only after every row is written, so readers of the flag see counting as finished
        // only once the tables are complete.
        countPages = false

        db.close()

    }
    }
