package com.sylatra.books.AOUGOCRESMWACWGS.service

import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity that rechecks connectivity on every resume.
 */
open class AppActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()

        // The flag follows the network: cleared without one, set again when it is back.
        connectInternet = Helper.isNetworkAvailable(this)
        if (!connectInternet) {
            Helper.noNetwork(this)
        }
    }
}
