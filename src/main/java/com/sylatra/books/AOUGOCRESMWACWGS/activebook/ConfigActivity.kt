/*
 * Edits font size and day/night on local copies and applies them only on save. The copies start
 * from the shared globals and change through the list and a choice dialog. The list is rebuilt
 * after each change. Save writes day/night to the book's configbook_table row and to the global.
 * It stores the font index in the preferences only when the index differs, then replaces the whole
 * task. Leaving by back writes nothing.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.activebook

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.widget.SimpleAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.databinding.ActivityConfigBinding
import com.sylatra.books.AOUGOCRESMWACWGS.service.APP_PREFERENCES
import com.sylatra.books.AOUGOCRESMWACWGS.service.APP_PREFERENCES_FONTSIZEINDEX
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookId
import com.sylatra.books.AOUGOCRESMWACWGS.service.fontSize
import com.sylatra.books.AOUGOCRESMWACWGS.service.indexSizeFont
import com.sylatra.books.AOUGOCRESMWACWGS.service.switchDayNight

/**
 * Reading settings: font size and day/night. A new font size counts the pages again; night mode
 * alone reopens the reader at the same page.
 */
class ConfigActivity : AppActivity() {

    /**
     * These stay local until save, so changing them touches neither the database nor other
     * screens.
     */
    private var selectedSize = indexSizeFont
    private var selectedDayNight = switchDayNight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fun showItems() {
            val items = listOf(
                mapOf("item" to "Font size", "sub" to fontSize[selectedSize].toString()),
                mapOf("item" to "Night mode", "sub" to if (selectedDayNight == 0) "Off" else "On"))
            binding.listViewConfig.adapter = SimpleAdapter(this, items, R.layout.list_item_config,
                arrayOf("item", "sub"), intArrayOf(R.id.Item, R.id.Sub_item))
        }
        showItems()

        binding.listViewConfig.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Font size")
                    .setSingleChoiceItems(fontSize.map { it.toString() }.toTypedArray(), selectedSize) { dialog, which ->
                        selectedSize = which
                        showItems()
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                // Flips 0 to 1 and 1 to 0.
                selectedDayNight = 1 - selectedDayNight
                showItems()
            }
        }

        binding.configsave.setOnClickListener {
            val values = ContentValues()
            values.put("day_night", selectedDayNight)
            val db = BookDB(this).writableDatabase
            db.update("configbook_table", values, "configbook_id=?", arrayOf(bookId))
            db.close()
            switchDayNight = selectedDayNight

            val intent: Intent
            // An unchanged size, e.g. 2 against 2, reopens the reader at its saved page. A new
            // size is saved with apply, which makes it readable at once by OpenNewBookActivity,
            // and that screen lays out the pages from it.
            if (selectedSize != indexSizeFont) {
                getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE).edit()
                    .putInt(APP_PREFERENCES_FONTSIZEINDEX, selectedSize).apply()
                intent = Intent(this, OpenNewBookActivity::class.java)
            } else {
                intent = Intent(this, PageShowActivity::class.java)
            }
            intent.putExtra("bookId", bookId)
            // Clearing the task drops the old reader and menus, so back cannot return to a reader
            // built with the old settings.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }
}
