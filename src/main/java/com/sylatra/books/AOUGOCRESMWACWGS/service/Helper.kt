/*
 * Checks for a connected active network, and shows a no-connection dialog whose only button closes
 * it.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylatra.books.AOUGOCRESMWACWGS.R

/**
 * Connectivity check used by AppActivity on every resume.
 */
object Helper {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, which does not equal true, so the answer is false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun noNetwork(activity: Activity) {
        MaterialAlertDialogBuilder(activity)
            .setIcon(R.drawable.catbooks)
            .setTitle(R.string.app_name)
            .setMessage(R.string.noConnectMessage)
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
