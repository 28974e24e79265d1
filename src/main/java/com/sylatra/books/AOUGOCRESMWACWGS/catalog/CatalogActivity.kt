/*
 * Shows the book catalog as a vertical list. onCreate reads a sort choice and a saved scroll
 * position from the "catbookspref" preferences, copies the distinct rows of the books table from
 * BookDB into CatalogData objects, and hands them to CatalogAdapter. Tapping a row writes its
 * position back under the same "position" key, so the list reopens at that row, and opens
 * AboutBookActivity for that book's id. onCreateOptionsMenu uses the same preferences to decide
 * which menu entries stay visible.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.catalog

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.WindowManager

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.MenuActivity

class CatalogActivity : MenuActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalog)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Keeps the display awake while this activity is in the foreground.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val pref = getSharedPreferences("catbookspref", MODE_PRIVATE)
        val recyclerView: RecyclerView

        // The stored index picks the ORDER BY column. For example, 2 gives "book_title ASC", so
        // rows arrive sorted by title, and a missing preference defaults to 0, which sorts by _id.
        val sort = pref.getInt("sortcatalog", 0)
        val sortingField = when (sort) {
            0 -> "_id"
            1 -> "book_author"
            2 -> "book_title"
            else -> ""
        }

        recyclerView = findViewById(R.id.listBooks)

        val catalogDataList: ArrayList<CatalogData> = ArrayList()
        val dbManager = BookDB(this).writableDatabase
        // With distinct set to true, identical rows are dropped, and only the six listed columns
        // are read. The cursor and database are closed before the adapter is built, so the list
        // works only on the copied data.
        val cursor = dbManager.query(true, "allbooks_table", arrayOf(BookDB.BOOK_ID, BookDB.BOOK_AUTHOR, BookDB.BOOK_TITLE, BookDB.AUTHOR_ID, BookDB.BOOK_ICON, BookDB.BOOK_STATUS), null, null, null, null, "$sortingField ASC", null)
        // An empty table gives an empty list.
        if (cursor.moveToFirst()) do {
            val bookId = cursor.getString(cursor.getColumnIndex(BookDB.BOOK_ID))
            // The status is read as text and then converted, so a value that is not a whole number
            // throws NumberFormatException here.
            val bookStatus = cursor.getString(cursor.getColumnIndex(BookDB.BOOK_STATUS)).toInt()
            val bookIcon = cursor.getString(cursor.getColumnIndex(BookDB.BOOK_ICON))
            val bookAuthor = cursor.getString(cursor.getColumnIndex(BookDB.BOOK_AUTHOR))
            val bookTitle = cursor.getString(cursor.getColumnIndex(BookDB.BOOK_TITLE))
            val authorId = cursor.getString(cursor.getColumnIndex(BookDB.AUTHOR_ID))
            catalogDataList.add(CatalogData(bookId, bookStatus, bookIcon, bookAuthor, bookTitle, authorId))
        } while (cursor.moveToNext())
        cursor.close()
        dbManager.close()

        val catalogAdapter = CatalogAdapter(this, catalogDataList)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Restores the row saved by the click handler below. The request is held by the manager
        // before it is attached and takes effect on the first layout.
        manager.scrollToPositionWithOffset(pref.getInt("position", 0), 0)
        recyclerView.layoutManager = manager

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(this, R.drawable.divider)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(divider!!)
        recyclerView.addItemDecoration(itemDecoration)

        recyclerView.adapter = catalogAdapter

        // Registering after the adapter is attached still works, because the adapter reads its
        // listener only when a row is tapped.
        catalogAdapter.setOnClickListener(object : CatalogAdapter.OnClickListener {
            override fun onClick(position: Int, model: CatalogData) {
                pref.edit().putInt("position", position).apply()
                val intent = Intent(this@CatalogActivity, AboutBookActivity::class.java)
                intent.putExtra("bookId", model.bookId)
                intent.putExtra("backType", "0")
                startActivity(intent)
            }
        })
    }

    /**
     * Overflow icons are turned on only when the menu is AppCompat's MenuBuilder. The catalog
     * entry is hidden when "showcatalog" is 1, and the about-book entry is always hidden on this
     * screen. Returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        val pref = getSharedPreferences("catbookspref", MODE_PRIVATE)
        if (menu != null) {
            if (pref.getInt("showcatalog", 0) == 1) {
                menu.findItem(R.id.action_catalog).isVisible = false
            }
            menu.findItem(R.id.action_about_book).isVisible = false
        }
        return true
    }

    /**
     * Holds one row with a field for each queried column. bookStatus is the number that the
     * adapter maps to a status icon.
     */
    class CatalogData(var bookId: String, var bookStatus: Int, var bookIcon: String, var bookAuthor: String, var bookTitle: String, var authorId: String)
}
