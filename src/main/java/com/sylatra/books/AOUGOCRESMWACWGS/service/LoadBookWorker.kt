/*
 * Downloads a book's zip archive and unpacks it into the app's private files directory as a
 * WorkManager job keyed by book id. doWork gets the author id through getAuthorId, then loadBook
 * empties the book's folder, streams the archive into it and calls extractZipFile, which checks
 * every entry path with entryFile. The archive is deleted and book_status set to 1 only after
 * extraction succeeds.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.ContentValues
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.nio.file.Files
import java.util.Collections
import java.util.zip.ZipFile

class LoadBookWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * loadBook catches its own download and extraction errors, so those still end in success, as
     * does a missing bookId. Failure needs an exception from outside that inner try, such as from
     * the author lookup or the folder cleanup.
     */
    override fun doWork(): Result {
        val bookId = inputData.getString("bookId")

        try {
            if (bookId != null) {
                val authorId = getAuthorId(bookId)

                loadBook(bookId, authorId)
            }else{
                println("error bookid")
            }
        }catch (e: Exception){
            return Result.failure()
        }

        return Result.success()
    }

    /**
     * Returns author_id from the first matching row, or an empty string when no row has this book
     * id.
     */
    fun getAuthorId(bookId: String):String{
        var mydb = BookDB(applicationContext)
        val sql_db = mydb.writableDatabase
        val cursor = sql_db.query(true, "allbooks_table", arrayOf("author_id"), "book_id=?", arrayOf(bookId), null, null, null, null)

        var result = ""
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val r = cursor.getColumnIndex("author_id")
            result = cursor.getString(r)
        }
        cursor.close()
        sql_db.close()

        return result
    }

    fun loadBook(bookId:String, authorId: String) {
        val filename = "$bookId.zip"
        val fileUrl = "http://content-host.example/content/" + authorId + "/" + filename
        val destinationDir = "/" + bookId + "/"

        val internalStorageDir = applicationContext.filesDir
        val bookDir = File(internalStorageDir, destinationDir)

        if (!bookDir.exists()) {
            bookDir.mkdir()
        }else{
            // Every regular file at any depth in an existing folder is deleted while its
            // subdirectories stay, so no file from an earlier copy survives.
            Files.walk(bookDir.toPath()).use { it
                    .filter(Files::isRegularFile)
                    .map { path -> path.toFile() }
                    .forEach { file -> file.delete() } }
        }

        val fileDir = File(internalStorageDir, "/"+  bookId + "/" + filename)
        fileDir.createNewFile()

        try {
            val url = URL(fileUrl)
            val connection = url.openConnection()
            connection.connect()

            val input = BufferedInputStream(url.openStream(), 8192)
            val output = FileOutputStream(File(internalStorageDir, "/"+  bookId + "/" + filename))

            val data = ByteArray(1024)
            var count = input.read(data)

            while (count != -1) {
                output.write(data, 0, count)
                count = input.read(data)
            }

            output.flush()
            output.close()
            input.close()

            val bookFile = File(internalStorageDir, "/"+  bookId + "/" + filename)

            // Passing true unpacks straight into the book folder. A null result becomes an
            // IOException, so the catch logs it and book_status is not set.
            extractZipFile(bookFile, File(internalStorageDir, "/"+  bookId), true)
                ?: throw IOException("Book archive could not be extracted: $filename")

            // LoadCatalogWorker moves any status above 0 to 3 when a newer version of the book
            // appears.
            bookFile.delete()

            var mydb = BookDB(applicationContext)
            val sql_db = mydb.writableDatabase
            val values = ContentValues()
            values.put("book_status", 1)
            sql_db.update("allbooks_table", values, "book_id=?", arrayOf(bookId))
            sql_db.close()
        } catch(e: Exception) {
            Log.e("Error: ", e.message!!)
        }
    }

    // Returns extractTo, or null if the archive could not be extracted
    fun extractZipFile(zipFile: File, extractTo: File, extractHere: Boolean = false): File? {
        // With extractHere false, entries go into a folder named after the archive, e.g. 12.zip
        // under dir becomes dir/12, yet extractTo is what is returned. Files written before an
        // exception stay on disk.
        val folderName = if (extractHere) {
            extractTo
        } else {
            extractTo.resolve(zipFile.nameWithoutExtension)
        }

        try {
            ZipFile(zipFile).use { z ->
                Collections.list(z.entries()).forEach {
                    if (it.isDirectory) {
                        val dir = entryFile(folderName, it.name)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                    } else {
                        val file = entryFile(folderName, it.name)
                        // Parent folders are created here because an archive need not list
                        // directory entries before their files.
                        file.parentFile?.also { dest ->
                            if (!dest.exists()) {
                                dest.mkdirs()
                            }
                        }
                        z.getInputStream(it).use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return extractTo
    }

    private fun entryFile(base: File, name: String): File {
        // Rejects names whose canonical path leaves base, e.g. ../x. Path.startsWith compares
        // whole name elements, so files/12x does not count as inside files/12.
        val file = File(base, name)
        if (!file.canonicalFile.toPath().startsWith(base.canonicalFile.toPath())) {
            throw IOException("Zip entry is outside of the target folder: $name")
        }
        return file
    }
}
