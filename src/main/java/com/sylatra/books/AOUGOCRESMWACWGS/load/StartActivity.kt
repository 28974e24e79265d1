/*
 * Decides where each launch goes, using the catbookspref preferences. On first run it empties the
 * database, then loads the catalog and then the book named by R.string.bookId as chained
 * WorkManager jobs, each started only after the previous one reports SUCCEEDED, and finally writes
 * default preferences. On later runs it reloads the catalog when showcatalog is set and the last
 * load is stale; otherwise it waits briefly. The completed branches end in openNext, which reads
 * the same preferences to choose between AboutBookActivity and CatalogActivity.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.load

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.AboutBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.AdInitWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.GetNewAdsWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.LoadBookWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.LoadCatalogWorker
import com.sylatra.books.AOUGOCRESMWACWGS.service.connectInternet
import com.sylatra.books.AOUGOCRESMWACWGS.service.sevenDays

import java.time.Instant

class StartActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startapp)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val layout = findViewById<LinearLayout>(R.id.layoutLoad)

        // AdInitWorker is enqueued on every onCreate and nothing observes it, so the screen flow
        // never waits on it.
        val workAdInit = OneTimeWorkRequestBuilder<AdInitWorker>()
            .addTag("adinit")
            .build()

        WorkManager.getInstance(this).enqueue(workAdInit)

        val sPrefs = getSharedPreferences("catbookspref", MODE_PRIVATE)
        // installed stays 0 until it is written inside the book-load observer, so a first run that
        // stops before both loads succeed truncates and reloads everything on the next launch.
        val vInstalled = sPrefs.getInt("installed", 0)

        if (vInstalled == 0) {
            layout.visibility = View.VISIBLE
            //clear table db
            val databaseHandler = BookDB(this)
            val db = databaseHandler.writableDatabase
            // onTruncate drops and recreates all four tables, so the catalog is written into empty
            // tables.
            databaseHandler.onTruncate(db)
            db.close()
            // load catalog from Internet and write in db; without a network the work waits for one
            if (connectInternet) {
                val catId = getString(R.string.catId)
                val langId = getString(R.string.lang)

                val inputData = Data.Builder()
                    .putString("catId", catId)
                    .putString("lang", langId)
                    .build()

                val workLoadCatalog = OneTimeWorkRequestBuilder<LoadCatalogWorker>()
                    .setInputData(inputData)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag("loadcatalog")
                    .build()

                WorkManager.getInstance(this).enqueue(workLoadCatalog)

                // The book load is started inside this observer, so it begins only after the
                // catalog work has SUCCEEDED; a catalog work that never succeeds never starts it.
                WorkManager.getInstance(this).getWorkInfoByIdLiveData(workLoadCatalog.id).observe(this, { info ->
                    if (info?.state == WorkInfo.State.SUCCEEDED) {
                        // load new book from catalog from Internet and write in db
                        val bookId = getString(R.string.bookId)

                        val inputData = Data.Builder()
                            .putString("bookId", bookId)
                            .build()

                        val workLoadBook = OneTimeWorkRequestBuilder<LoadBookWorker>()
                            .setInputData(inputData)
                            .addTag("loadbook")
                            .build()

                        WorkManager.getInstance(this).enqueue(workLoadBook)

                        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workLoadBook.id).observe(this, { infoBook ->
                            if (infoBook?.state == WorkInfo.State.SUCCEEDED) {
                                layout.visibility = View.GONE
                                // All defaults go out in one apply together with installed=1;
                                // showcatalog 0 makes openNext open AboutBookActivity, and
                                // previousconnect 0 leaves the staleness check below due once
                                // showcatalog turns nonzero.
                                val editor = sPrefs.edit()
                                editor.putInt("installed", 1)
                                editor.putInt("showcatalog", 0)
                                editor.putLong("previousconnect", 0)
                                editor.putInt("rewarded_ok", 0)
                                editor.putInt("fontsizeindex", 2)
                                editor.putInt("mark", 0)
                                editor.putInt("position", 0)
                                editor.apply()

                                openNext(sPrefs)
                            }
                        })
                    }
                })
            }
        } else {
            val vShowCatalog = sPrefs.getInt("showcatalog", 0)
            // previousconnect holds epoch seconds to match Instant.now().epochSecond; with the 0
            // seeded on first install, the test below reduces to sevenDays < now.
            val previousconnect = sPrefs.getLong("previousconnect", 0)
            // reload the catalog when the last load is older than a week
            if (vShowCatalog != 0 && previousconnect + sevenDays < Instant.now().epochSecond) {
                layout.visibility = View.VISIBLE

                val catId = getString(R.string.catId)
                val langId = getString(R.string.lang)

                val inputData = Data.Builder()
                    .putString("catId", catId)
                    .putString("lang", langId)
                    .build()

                val workLoadCatalog = OneTimeWorkRequestBuilder<LoadCatalogWorker>()
                    .setInputData(inputData)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag("loadcatalog")
                    .build()

                WorkManager.getInstance(this).enqueue(workLoadCatalog)

                // Only the catalog is reloaded on this path, not the book. previousconnect is
                // stamped only on SUCCEEDED, so a reload that does not succeed is tried again on
                // the next launch.
                WorkManager.getInstance(this).getWorkInfoByIdLiveData(workLoadCatalog.id).observe(this, { info ->
                    if (info?.state == WorkInfo.State.SUCCEEDED) {
                        val editor = sPrefs.edit()
                        editor.putLong("previousconnect", Instant.now().epochSecond)
                        editor.apply()

                        openNext(sPrefs)
                    }
                })
            } else {
                // With no reload needed, the start screen stays up 1600 ms before moving on, unless
                // the user has left it.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinishing) openNext(sPrefs)
                }, 1600)
            }
        }
    }

    /**
     * Reached from each completed branch: queues GetNewAdsWorker without observing it, clears the
     * rewarded pair when its time lies in the past, then opens the next screen and finishes this
     * one.
     */
    fun openNext(sPrefs: SharedPreferences) {
        val workGetAds = OneTimeWorkRequestBuilder<GetNewAdsWorker>()
            .addTag("myAds")
            .build()

        WorkManager.getInstance(this).enqueue(workGetAds)

        // Example: rewarded_ok 1 with rewarded_time 1000 and now 2000 resets both values to 0. A
        // rewarded_time later than now leaves them unchanged, and so does rewarded_ok 0.
        if (sPrefs.getInt("rewarded_ok", 0) == 1 && sPrefs.getLong("rewarded_time", 0) < Instant.now().epochSecond) {
            val editor = sPrefs.edit()
            editor.putInt("rewarded_ok", 0)
            editor.putLong("rewarded_time", 0)
            editor.apply()
        }

        // showcatalog 0, which is also the default for a missing key, opens the single book from
        // R.string.bookId with backType "0"; any other value opens CatalogActivity.
        if (sPrefs.getInt("showcatalog", 0) == 0) {
            val bookId = getString(R.string.bookId)
            val openNextActivity = Intent(this, AboutBookActivity::class.java)
            openNextActivity.putExtra("bookId", bookId)
            openNextActivity.putExtra("backType", "0")
            startActivity(openNextActivity)
            // Both paths finish StartActivity, so Back never returns to the start screen.
            finish()
        } else {
            val openNextActivity = Intent(this, CatalogActivity::class.java)
            startActivity(openNextActivity)
            finish()
        }
    }

}
