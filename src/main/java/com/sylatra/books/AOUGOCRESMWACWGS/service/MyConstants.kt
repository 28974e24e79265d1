/*
 * Holds app-wide constants and top-level mutable state for the package's screens: server URL bases
 * and script names, the SharedPreferences file and key names, time spans in seconds, ad unit ids,
 * and reader state such as page, chapter, font and screen size. The top-level vars are
 * process-wide, so every screen reads and writes the same values, and they go back to these
 * defaults when the process restarts.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import com.google.android.gms.ads.interstitial.InterstitialAd

const val SYLATRA = "http://books.readerapp.example/"
/**
 * Built by joining strings onto SYLATRA at compile time, as are CATALOG_URL and
 * LOAD_DATA_BOOK_URL.
 */
const val POLITIC: String = SYLATRA + "policy.php"
const val DOMEN = "http://www.readerapp.example/allappscripts/newbooken/"

const val MARK = "markchecken.php"
const val LINK_PUBLISH = "https://play.google.com/store/apps/developer?id=Sample+Publisher"

const val LINK1 = "meterclicken.php?type=1"
const val LINK2 = "meterclicken.php?type=2"
const val APP_PREFERENCES = "catbookspref"
const val APP_PREFERENCES_INSTALLED = "installed"
const val APP_PREFERENCES_FONTSIZEINDEX = "fontsizeindex"
const val APP_PREFERENCES_SHOWCATALOG = "showcatalog" //0-book,1-catalog
const val APP_PREFERENCES_MARK = "mark"
const val APP_PREFERENCES_PREVIOUSCONNECT = "previousconnect"
const val APP_PREFERENCES_REWARDED_OK = "rewarded_ok"
const val APP_PREFERENCES_REWARDED_TIME = "rewarded_time"
const val APP_PREFERENCES_POS = "position"
const val APP_PREFERENCES_SORTCATALOG = "sortcatalog"
/**
 * Ends with "c=", so a value is appended to it.
 */
const val CATALOG_URL = SYLATRA + "appscripts/appcollection.php?c="

const val LOAD_DATA_BOOK_URL = SYLATRA + "content/"
/**
 * 24*60*60 = 86,400 seconds, and sevenDays = 604,800, which matches the epoch seconds written to
 * previousconnect.
 */
const val oneDay: Long = 24*60*60
const val sevenDays: Long = oneDay*7
const val AD_REWARDED_ID = "YOUR_REWARDED_AD_UNIT_ID"
const val AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"

 var curPage: Int = 0
 var numPages: Int = 0
 var subPart: Int = 0
 val subPartConst: Int = 3
 var currentChapter: Int = 0
 /**
  * Thirteen sizes; the default indexSizeFont of 2 selects 20, and any index must stay between 0
  * and 12.
  */
 val fontSize: IntArray = intArrayOf(16,18,20,22,24,26,28,30,32,36,38,40,42)
 var indexSizeFont: Int = 2
 var countPages: Boolean = false
 var screenWidth: Int = 0
 var screenHeight: Int = 0
 var switchDayNight: Int = 0
 var formattedDate: String? = null

 var authorId: String = ""
 var bookCover: String = ""
 var bookId: String = ""

var connectInternet: Boolean = true

/**
 * Null until an interstitial has been loaded.
 */
var mInterstitialAd: InterstitialAd? = null

var adWasLoaded = false
val ARGUMENT_PAGE_NUMBER: String = "arg_page_number"
