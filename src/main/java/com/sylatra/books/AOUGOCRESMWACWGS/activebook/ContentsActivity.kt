/*
 * Lists the current book's parts and moves the reading position to the tapped one. Part names and
 * first pages come from bookparts_table in part_id order and go into two lists kept index for
 * index, so a list position finds its first page. A tap writes that page and position to
 * configbook_table, then replaces the task with a fresh reader that reads them back.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.activebook

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.databinding.ActivityContentsBinding
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookId

/**
 * The book's parts in order; a tap reopens the reader at the part's first page.
 */
class ContentsActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val partNames = ArrayList<String>()
        val firstPages = ArrayList<Int>()
        val db = BookDB(this).readableDatabase
        val cursor = db.query("bookparts_table", arrayOf("part_name", "first_page"), "partsbook_id=?",
            arrayOf(bookId), null, null, "part_id ASC")
        while (cursor.moveToNext()) {
            partNames.add(cursor.getString(0))
            firstPages.add(cursor.getInt(1))
        }
        cursor.close()
        db.close()

        binding.listViewContents.adapter = ArrayAdapter(this, R.layout.list_item_contents, R.id.Item, partNames)
        binding.listViewContents.setOnItemClickListener { _, _, position, _ ->
            // The reader opens at the page kept in configbook_table.
            val values = ContentValues()
            values.put("current_page", firstPages[position])
            // current_chapter gets the list position (0 for the first part), not the part_id
            // value.
            values.put("current_chapter", position)
            val dbWrite = BookDB(this).writableDatabase
            dbWrite.update("configbook_table", values, "configbook_id=?", arrayOf(bookId))
            dbWrite.close()
            val intent = Intent(this, PageShowActivity::class.java)
            intent.putExtra("bookId", bookId)
            // Clearing the task ends the old reader, which would otherwise stay behind at the old
            // page.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }
}
