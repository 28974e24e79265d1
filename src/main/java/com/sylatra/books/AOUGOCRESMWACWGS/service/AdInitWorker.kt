/*
 * Initialises the Mobile Ads SDK with the application context on WorkManager's background thread
 * and always reports success.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.ads.MobileAds

class AdInitWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        MobileAds.initialize(applicationContext)
        return Result.success()
    }
}
