/*
 * Shows a full-screen loading layout while a LoadBookWorker runs in WorkManager with the bookId
 * from the launching intent. Once that work reports SUCCEEDED, it passes the same bookId on to
 * AboutBookActivity. No other path moves the activity on, so the layout stays up until the work
 * succeeds.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.load

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.AboutBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.LoadBookWorker

class LoadBookActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loaddata)
        val layout = findViewById<LinearLayout>(R.id.layoutLoad)

        // From API level R on, the status bar is hidden through the insets controller; older
        // versions fall back to the deprecated fullscreen flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val insetsController = window.decorView.windowInsetsController
            insetsController!!.hide(android.view.WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val bookId = intent.getStringExtra("bookId")

        val inputData = Data.Builder()
            .putString("bookId", bookId)
            .build()

        val workLoadBook = OneTimeWorkRequestBuilder<LoadBookWorker>()
            .setInputData(inputData)
            .addTag("loadbook")
            .build()

        WorkManager.getInstance(this).enqueue(workLoadBook)

        // The observer is bound to this activity's lifecycle, so states arrive only while it is
        // started; info is null-checked because the LiveData can emit before WorkManager knows the
        // id.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workLoadBook.id).observe(this, { info ->
            if (info?.state == WorkInfo.State.SUCCEEDED) {
                layout.visibility = View.GONE

                val openNextActivity = Intent(this, AboutBookActivity::class.java)
                openNextActivity.putExtra("bookId", bookId)
                // This path sends backType "1", and StartActivity sends "0" for the same screen.
                openNextActivity.putExtra("backType", "1")
                startActivity(openNextActivity)
                // Finishing takes the loading screen off the back stack, so Back from
                // AboutBookActivity does not return to it.
                finish()
            }
        })
    }
}
