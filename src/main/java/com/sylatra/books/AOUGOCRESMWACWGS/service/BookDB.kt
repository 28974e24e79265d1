/*
 * Owns the SQLite file with four tables: allbooks_table, configbook_table, bookpages_table and
 * bookparts_table. Each has an autoincrement _id primary key and a TEXT id column.
 * SQLiteOpenHelper calls onCreate when the file is first created and onUpgrade when
 * DATABASE_VERSION rises. onTruncate is called directly, as StartActivity does on first run, to
 * empty everything by dropping and recreating the tables. The companion holds the public table and
 * column names and the private SQL strings that these methods run.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The name and version go to SQLiteOpenHelper, which opens lazily: no SQL runs until
 * writableDatabase or readableDatabase is first read.
 */
class BookDB(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // The four tables are independent, so their creation order carries no constraint.
        db.execSQL(SQL_CREATE_ENTRIES)
        db.execSQL(SQL_CREATE_ENTRIES1)
        db.execSQL(SQL_CREATE_ENTRIES2)
        db.execSQL(SQL_CREATE_ENTRIES3)
    }

    /**
     * Every upgrade drops and rebuilds all four tables whatever oldVersion and newVersion are, so
     * stored rows are gone after any raise of DATABASE_VERSION.
     */
    override fun  onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(SQL_DELETE_ENTRIES)
        db.execSQL(SQL_DELETE_ENTRIES1)
        db.execSQL(SQL_DELETE_ENTRIES2)
        db.execSQL(SQL_DELETE_ENTRIES3)
        onCreate(db)
    }

    /**
     * Empties the tables by dropping and recreating them rather than deleting rows. The caller
     * opens the database and closes it afterwards, as StartActivity does with writableDatabase.
     */
    fun  onTruncate(db: SQLiteDatabase) {
        db.execSQL(SQL_DELETE_ENTRIES)
        db.execSQL(SQL_DELETE_ENTRIES1)
        db.execSQL(SQL_DELETE_ENTRIES2)
        db.execSQL(SQL_DELETE_ENTRIES3)

        // These statements repeat SQL_CREATE_ENTRIES through SQL_CREATE_ENTRIES3 column for
        // column. A schema change has to be made in both places, or onTruncate and onCreate will
        // build different tables.
        db.execSQL("CREATE TABLE allbooks_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "book_id TEXT," +
            "book_title TEXT," +
            "book_author TEXT," +
            "author_id TEXT," +
            "book_cover TEXT," +
            "book_icon TEXT," +
            "book_intro TEXT," +
            "book_size TEXT," +
            "book_version INTEGER," +
            "book_sort INTEGER," +
            "book_status INTEGER" +
            ");")

        db.execSQL("CREATE TABLE configbook_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "configbook_id TEXT," +
            "common_book_pages INTEGER," +
            "current_page INTEGER," +
            "current_chapter INTEGER," +
            "width INTEGER," +
            "height INTEGER," +
            "day_night INTEGER," +
            "current_size_index INTEGER" +
            ");")

        db.execSQL("CREATE TABLE bookpages_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "pagesbook_id TEXT," +
            "page_id INTEGER," +
            "bookpart_id INTEGER," +
            "bookpart_name TEXT," +
            "first_char_page TEXT," +
            "len_page INTEGER," +
            "page_type INTEGER," +
            "image TEXT" +
            ");")

        db.execSQL("CREATE TABLE bookparts_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "partsbook_id TEXT," +
            "part_id INTEGER," +
            "part_name TEXT," +
            "part_file TEXT," +
            "first_page INTEGER" +
            ");")
    }

    companion object {
        /**
         * Raising this value sends the next open through onUpgrade.
         */
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "catbooks_db.db"
        /**
         * Each name constant must equal its column name in the SQL strings. NUMBER_BOOK,
         * NUMBERCONFIG_BOOK, NUMBERPAGES_BOOK and NUMBERBOOKPARTS_TABLE all refer to "_id", each
         * in its own table.
         */
        const val ALLBOOKS_TABLE = "allbooks_table"
        const val NUMBER_BOOK = "_id"
        const val BOOK_ID = "book_id"
        const val BOOK_TITLE = "book_title"
        const val BOOK_AUTHOR = "book_author"
        const val AUTHOR_ID = "author_id"
        const val BOOK_COVER = "book_cover"
        const val BOOK_ICON = "book_icon"
        const val BOOK_INTRO = "book_intro"
        const val BOOK_SIZE = "book_size"
        const val BOOK_VERSION = "book_version"
        const val BOOK_SORT = "book_sort"
        const val BOOK_STATUS = "book_status"

        const val CONFIGBOOK_TABLE  = "configbook_table"
        const val NUMBERCONFIG_BOOK = "_id"
        const val CONFIGBOOK_ID = "configbook_id"
        const val COMMON_BOOK_PAGES = "common_book_pages"
        const val CURRENT_PAGE = "current_page"
        const val CURRENT_CHAPTER = "current_chapter"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val DAY_NIGHT = "day_night"
        const val CURRENT_SIZE_INDEX = "current_size_index"

        const val BOOKPAGES_TABLE = "bookpages_table"
        const val NUMBERPAGES_BOOK = "_id"
        const val PAGESBOOK_ID = "pagesbook_id"
        const val PAGE_ID = "page_id"
        const val BOOKPART_ID = "bookpart_id"
        const val BOOKPART_NAME = "bookpart_name"
        const val FIRST_CHAR_PAGE = "first_char_page"
        const val LEN_PAGE = "len_page"
        const val PAGE_TYPE = "page_type"
        const val IMAGE = "image"

        const val BOOKPARTS_TABLE = "bookparts_table"
        const val NUMBERBOOKPARTS_TABLE = "_id"
        const val PARTSBOOK_ID = "partsbook_id"
        const val PART_ID = "part_id"
        const val PART_NAME = "part_name"
        const val PART_FILE = "part_file"
        const val FIRST_PAGE = "first_page"

        /**
         * Each CREATE string pairs with the DROP string of the same suffix, and each pair covers
         * one table.
         */
        private const val SQL_CREATE_ENTRIES =
            "CREATE TABLE allbooks_table (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "book_id TEXT," +
                "book_title TEXT," +
                "book_author TEXT," +
                "author_id TEXT," +
                "book_cover TEXT," +
                "book_icon TEXT," +
                "book_intro TEXT," +
                "book_size TEXT," +
                "book_version INTEGER," +
                "book_sort INTEGER," +
                "book_status INTEGER" +
                ");"

        /**
         * IF EXISTS lets onUpgrade and onTruncate run without error on a database that lacks any
         * of these tables.
         */
        private const val SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS allbooks_table"

        private const val SQL_CREATE_ENTRIES1 =
            "CREATE TABLE configbook_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "configbook_id TEXT," +
                "common_book_pages INTEGER," +
                "current_page INTEGER," +
                "current_chapter INTEGER," +
                "width INTEGER," +
                "height INTEGER," +
                "day_night INTEGER," +
                "current_size_index INTEGER" +
                ");"

        private const val SQL_DELETE_ENTRIES1 =
            "DROP TABLE IF EXISTS configbook_table"

        private const val SQL_CREATE_ENTRIES2 =
            "CREATE TABLE bookpages_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "pagesbook_id TEXT," +
                "page_id INTEGER," +
                "bookpart_id INTEGER," +
                "bookpart_name TEXT," +
                "first_char_page TEXT," +
                "len_page INTEGER," +
                "page_type INTEGER," +
                "image TEXT" +
                ");"

        private const val SQL_DELETE_ENTRIES2 =
            "DROP TABLE IF EXISTS bookpages_table"

        private const val SQL_CREATE_ENTRIES3 =
            "CREATE TABLE bookparts_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "partsbook_id TEXT," +
                "part_id INTEGER," +
                "part_name TEXT," +
                "part_file TEXT," +
                "first_page INTEGER" +
                ");"

        private const val SQL_DELETE_ENTRIES3 =
            "DROP TABLE IF EXISTS bookparts_table"
    }
}
