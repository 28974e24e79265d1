package com.sylatra.books.AOUGOCRESMWACWGS.service

import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity that rechecks connectivity on every resume.
 */
open class AppActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()

        if (!Helper.isNetworkAvailable(this)) {
            // The flag is only ever cleared here, never set back to true.
            connectInternet = false
            Helper.noNetwork(this)
        }
    }
}
