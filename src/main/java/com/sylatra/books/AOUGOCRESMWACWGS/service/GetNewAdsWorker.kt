/*
 * Checks a remote numeric mark and, when it differs from the one saved in shared preferences,
 * saves the new mark and downloads two ad images into the app's files directory. doWork compares
 * the two marks; loadMark fetches and parses the remote value, and loadImage copies both images to
 * local files.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class GetNewAdsWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * The same preferences file holds the last seen mark under the key "mark".
     */
    val sPrefs = applicationContext.getSharedPreferences("catbookspref", Context.MODE_PRIVATE)

    /**
     * Succeeds whether or not anything is downloaded; a change in the mark is what triggers a
     * download.
     */
    override fun doWork(): Result {

        try {

            val newsMark = loadMark()
            // The mark is saved before the downloads, so a failed download is not retried until
            // the remote mark changes again. A failed fetch yields 0, which differs from any
            // nonzero stored mark.
            if (newsMark!=sPrefs.getInt("mark", 0)){
                val editor = sPrefs.edit()
                editor.putInt("mark", newsMark)
                editor.apply()
                loadImage()
            }
            return Result.success()
        }catch (ex: Exception){
            return Result.failure()
        }

    }

    /**
     * Returns the remote mark, or 0 when the request fails, the body is empty or the body is not
     * an integer.
     */
    private fun loadMark():Int{

        var count: String =""
        try {
            val urlOfMark =
                    URL("http://www.bookapp.example/allappscripts/newbooken/markchecken.php")
            val conn: HttpURLConnection

            conn = urlOfMark.openConnection() as HttpURLConnection
            conn.useCaches = false
            conn.doInput = true
            conn.doOutput = true
            var rd = BufferedReader(InputStreamReader(conn.inputStream))
            var line: String? = null
            // The lines are joined without separators, so a mark split across lines is read as one
            // number.
            while (rd.readLine().also { line = it } != null) {
                count += line
            }
            rd.close()
            conn.disconnect()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (count.isEmpty()) {
            return 0
        }else{
            try {
                return count.toInt()
            }catch (e: NumberFormatException){
                return 0
            }
        }

    }
    /**
     * Downloads ad.png and then ad1.png, each in its own try, so a failure on the first image is
     * logged and the second is still fetched.
     */
    private fun loadImage() {
        try {
            val urlOfAd =
                    URL("http://www.bookapp.example/allappscripts/newbooken/ad.png")
            val conn: HttpURLConnection

            conn = urlOfAd.openConnection() as HttpURLConnection
            conn.useCaches = false
            conn.doInput = true
            conn.doOutput = true
            // The image bytes are read through URL.openStream and copied into a file of the same
            // name in the files directory, replacing any earlier copy.
            var `is` = BufferedInputStream(urlOfAd.openStream())
            var received = File(applicationContext.filesDir, "ad.png")
            var fos = FileOutputStream(received)
            var buffer = ByteArray(1024)

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (true) {
                val readBytes = `is`.read(buffer)
                if (readBytes != -1)
                    fos.write(buffer, 0, readBytes)
                else
                    break
            }

            fos.flush()
            fos.close()
            `is`.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same download as above for the second image, saved as ad1.png.
        try {
            val urlOfAd1 =
                    URL("http://www.bookapp.example/allappscripts/newbooken/ad1.png")
            val conn: HttpURLConnection

            conn = urlOfAd1.openConnection() as HttpURLConnection
            conn.useCaches = false
            conn.doInput = true
            conn.doOutput = true
            var `is` = BufferedInputStream(urlOfAd1.openStream())
            var received = File(applicationContext.filesDir, "ad1.png")
            var fos = FileOutputStream(received)
            var buffer = ByteArray(1024)

            while (true) {
                val readBytes = `is`.read(buffer)
                if (readBytes != -1)
                    fos.write(buffer, 0, readBytes)
                else
                    break
            }

            fos.flush()
            fos.close()
            `is`.close()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
