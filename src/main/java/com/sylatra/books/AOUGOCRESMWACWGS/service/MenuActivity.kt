/*
 * Supplies a shared options menu for the activities that extend this class, driven by the
 * "catbookspref" preferences. onCreateOptionsMenu reads the showcatalog flag to choose between
 * book mode and catalog mode and hides the items that don't apply. onOptionsItemSelected handles
 * each item: it writes choices back to preferences and then restarts the catalog or start screen,
 * shows dialogs, or launches reward, share and store intents. Accepting the catalog dialog stores
 * showcatalog = 1, so any menu built after that swaps the catalog entry for the sort and refresh
 * entries.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.service

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.text.toSpannable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.ads.RewardActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity
import com.sylatra.books.AOUGOCRESMWACWGS.load.StartActivity
import java.time.Instant

/**
 * Open so that screens can inherit this menu; a subclass that overrides either callback must call
 * super to keep this behaviour.
 */
open class MenuActivity : AppActivity() {

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        var showcatalog :Int
        val mSettings: SharedPreferences = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        // Only AppCompat's MenuBuilder can show icons in the overflow list; the is-check
        // smart-casts it and leaves other menu types untouched.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        menu?.let {
            // A value of 1 means catalog mode and hides the opt-in entry; any other value means
            // book mode and hides sort and refresh, including the default 0 when the key is
            // missing.
            showcatalog = mSettings.getInt(APP_PREFERENCES_SHOWCATALOG, 0)
            if (showcatalog == 1) menu.findItem(R.id.action_catalog).isVisible = false
            else {
                menu.findItem(R.id.sort_catalog).isVisible = false
                menu.findItem(R.id.refresh_catalog).isVisible = false
            }
        }
        // Returning true makes the inflated menu show.
        return true
    }

      override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
         var selectedSorting: String
         val sortingArray = resources.getStringArray(R.array.type_sorting)
         val sharedPref = this.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
         // The stored index is used directly into type_sorting, so it must stay between 0 and the
         // array size minus 1.
         var sortingIndex: Int = sharedPref.getInt(APP_PREFERENCES_SORTCATALOG, 0)
         if(id == R.id.sort_catalog) {
             selectedSorting = sortingArray[sortingIndex]
             val alertDialogBuilder = MaterialAlertDialogBuilder(this@MenuActivity)
                     .setIcon(R.drawable.catbooks)
                     .setTitle(R.string.sort_catalog)
                 .setSingleChoiceItems(sortingArray, sortingIndex) { dialog, which ->
                     sortingIndex = which
                     selectedSorting = sortingArray[which]
                     // The chosen index is saved first so the restarted catalog can read it;
                     // NEW_TASK|CLEAR_TASK then drops every current screen and opens
                     // CatalogActivity fresh.
                     val editor: SharedPreferences.Editor = sharedPref.edit()
                     editor.putInt(APP_PREFERENCES_SORTCATALOG, sortingIndex)
                     editor.apply()
                     val intent = Intent(this@MenuActivity,
                         CatalogActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                     startActivity(intent)
                     // The dialog is closed only after the restart has been requested.
                     dialog.cancel()
                 }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
            alertDialogBuilder.show()
        }
            else if(id == R.id.refresh_catalog) {
                val editor: SharedPreferences.Editor = sharedPref.edit()
                // Reset the last connection time before restarting from the start screen
                editor.putLong(APP_PREFERENCES_PREVIOUSCONNECT, 10L)
                editor.apply()
                // Clearing the task leaves StartActivity as the only screen, so Back can't return
                // to the old catalog.
                val intent = Intent(this@MenuActivity,
                    StartActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            else if (id == R.id.action_catalog) {
                val alertDialogBuilder = MaterialAlertDialogBuilder(this@MenuActivity)
                    .setIcon(R.drawable.catbooks)
                    .setTitle(R.string.action_catalog)
                    .setMessage(R.string.msg_catalog)
                    .setPositiveButton("Access") { _, _ ->
                        val editor: SharedPreferences.Editor = sharedPref.edit()
                        // Entering catalog mode resets the sort to the first option and stores the
                        // current time in epoch seconds, the same unit as oneDay and sevenDays.
                        editor.putInt(APP_PREFERENCES_SHOWCATALOG, 1)
                        editor.putInt(APP_PREFERENCES_SORTCATALOG, 0)
                        editor.putLong(APP_PREFERENCES_PREVIOUSCONNECT, Instant.now().getEpochSecond())
                        editor.apply()
                        val intent = Intent(this@MenuActivity,
                            CatalogActivity::class.java)
                        // Unlike sort and refresh, no clear-task flags are set, so this screen
                        // stays under the catalog on the back stack.
                        startActivity(intent)
                        }
                    .setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }

                alertDialogBuilder.show()
                // Returning true marks the item as handled; the sort, refresh and both about
                // branches fall through to super instead.
                return true
        } else if (id == R.id.action_rewarded) {
                val intent = Intent(this, RewardActivity::class.java)
                startActivity(intent)
                return true
        } else if (id == R.id.action_share) {
                     val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            // The subject is subject_share followed by the app name, and the text is text_share
            // followed by the package name.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_share) +
                                     getString(R.string.app_name)
                     )
            intent.putExtra(Intent.EXTRA_TEXT,
                 getString(R.string.text_share) + applicationContext.getPackageName()
                 )
            startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
            return true
        } else if (id == R.id.action_about_catalog) {
                var showcatalog : Int
                // Starts empty, so in book mode the about dialog shows an empty message.
                var msg: Spannable = SpannableString("")
                showcatalog = sharedPref.getInt(APP_PREFERENCES_SHOWCATALOG, 0)
                if(showcatalog == 1) {
                    val strHelpful = this.getString(R.string.helpfull_info_text_catalog)
                    msg = strHelpful.toSpannable()
                    // The offsets are fixed character positions in helpfull_info_text_catalog, and
                    // each one-character range is drawn as an icon. The string must therefore be
                    // at least 497 characters long, with its marker characters at exactly these
                    // positions.
                    msg.setSpan(ImageSpan(this@MenuActivity, R.drawable.download_book), 298, 299, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    msg.setSpan(ImageSpan(this@MenuActivity, R.drawable.loaded_book), 365, 366, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    msg.setSpan(ImageSpan(this@MenuActivity, R.drawable.opened_book), 444, 445, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    msg.setSpan(ImageSpan(this@MenuActivity, R.drawable.refresh_book), 496, 497, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                val alertDialogBuilder = MaterialAlertDialogBuilder(this@MenuActivity)
                        .setIcon(R.drawable.catbooks)
                        .setTitle(R.string.action_about)
                        .setMessage(msg)
                alertDialogBuilder.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                alertDialogBuilder.show()
        } else if (id == R.id.action_about_book) {
                val alertDialogBuilder = MaterialAlertDialogBuilder(this@MenuActivity)
                    .setIcon(R.drawable.catbooks)
                    .setTitle(R.string.action_about)
                    .setMessage(R.string.helpfull_info_text_book)
                alertDialogBuilder.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                alertDialogBuilder.show()
        } else if (id == R.id.action_publish) {
                // Hands LINK_PUBLISH to whichever app handles ACTION_VIEW for that URI.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(LINK_PUBLISH))
                startActivity(intent)
                return true
        }
        // Any unmatched id, and every branch above without its own return, goes to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
