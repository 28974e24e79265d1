/*
 * Fetches a JSON catalog for a category and language over HTTP and merges it into allbooks_table
 * as a WorkManager job. doWork checks both inputs and calls loadCatalog, which reads the whole
 * response into one string and parses it as a JSON array. For each object it either inserts a new
 * row with status 0 or refreshes an existing row when the catalog carries a higher version. One
 * database handle is held for the whole loop and closed at the end.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray

class LoadCatalogWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * A missing catId or lang still ends in success. Failure comes from an exception escaping
     * loadCatalog, such as a parse error.
     */
    override fun doWork(): Result {
        val catId = inputData.getString("catId")
        val lang = inputData.getString("lang")

        try {
            if(catId != null && lang != null){
                loadCatalog(catId, lang)
            }else{
                println("error catid")
            }
        }catch (e: Exception){
            return Result.failure()
        }

        return Result.success()
    }

    fun loadCatalog(catId: String, lang: String){
        var mydb = BookDB(applicationContext)
        val sql_db = mydb.writableDatabase

        //Load Catalog
        val catalogUrl = "http://content-host.example/appscripts/appcollection.php?c=$catId&l=$lang"
        var result:String = ""

        val httpRequest: HttpURLConnection

        try {
            val url = URL(catalogUrl)
            httpRequest = url.openConnection() as HttpURLConnection
            httpRequest.requestMethod = "GET"
            httpRequest.setRequestProperty("Content-length", "0")
            httpRequest.useCaches = false
            httpRequest.allowUserInteraction = false
            // Both timeouts are in milliseconds, so 100000 allows 100 seconds to connect and 100
            // seconds between reads.
            httpRequest.connectTimeout = 100000
            httpRequest.readTimeout = 100000

            httpRequest.connect()

            // Only a 200 response is read, and its lines are joined without separators. Any other
            // code or a network error leaves result empty, so the JSONArray parse below throws and
            // doWork reports failure.
            if(httpRequest.responseCode == 200){
                val reader = BufferedReader(InputStreamReader(httpRequest.inputStream))

                var line = reader.readLine()

                while (line != null) {
                    result += line
                    line = reader.readLine()
                }

                reader.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonArray = JSONArray(result)
        var values = ContentValues()

        var i = 0
        var len = jsonArray.length()
        while (i < len) {
            val catObj = jsonArray.getJSONObject(i)
            // One ContentValues is reused, so it is cleared each pass to keep one book's columns
            // out of the next.
            values.clear()

            var cursor: Cursor?

            val id = catObj.optString("bookId")

            cursor = sql_db.query(true, "allbooks_table", arrayOf("book_version", "book_status"), "book_id=?", arrayOf(id), null, null, null, null)

            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val r = cursor.getColumnIndex("book_status")
                    val existStatus = cursor.getString(r).toInt()

                    val r1 = cursor.getColumnIndex("book_version")
                    val existVers = cursor.getString(r1).toInt()

                    // Existing rows change only when the catalog version is strictly higher: with
                    // 2 stored, catalog version 3 updates the row and catalog version 2 leaves it
                    // alone. optInt gives 0 for a missing bookVersion, which never exceeds a
                    // stored version of 0 or more.
                    if(existVers < catObj.optInt("bookVersion")){
                        values.put("book_author", catObj.optString("author"))
                        values.put("author_id", catObj.optString("authorId"))
                        values.put("book_title", catObj.optString("title"))
                        values.put("book_icon", catObj.optString("icon"))
                        values.put("book_cover", catObj.optString("cover"))
                        values.put("book_intro", catObj.optString("intro"))
                        values.put("book_size", catObj.optString("bookSize"))
                        values.put("book_version", catObj.optInt("bookVersion"))
                        values.put("book_sort", 0)
                        // A book whose status is above 0, such as the 1 that LoadBookWorker writes
                        // after unpacking, is moved to 3. A status of 0 is kept.
                        if(existStatus > 0){
                            values.put("book_status", 3)
                        }
                        sql_db.update("allbooks_table", values, "book_id=?", arrayOf(id))
                    }
                } else {
                    values.put("book_id", catObj.optString("bookId"))
                    values.put("book_author", catObj.optString("author"))
                    values.put("author_id", catObj.optString("authorId"))
                    values.put("book_title", catObj.optString("title"))
                    values.put("book_icon", catObj.optString("icon"))
                    values.put("book_cover", catObj.optString("cover"))
                    values.put("book_intro", catObj.optString("intro"))
                    values.put("book_size", catObj.optString("bookSize"))
                    values.put("book_version", catObj.optInt("bookVersion"))
                    values.put("book_sort", 0)
                    // New books start at status 0, and optString fills any missing field with an
                    // empty string.
                    values.put("book_status", 0)

                    sql_db.insert("allbooks_table", null, values)
                }
            }
            cursor!!.close()

            i++
        }

        sql_db.close()
    }
}
