/*
 * Lets the user watch a rewarded ad in exchange for a time-limited grant stored in the
 * "catbookspref" preferences as a flag ("rewarded_ok") and an expiry in epoch seconds
 * ("rewarded_time"). onCreate first clears an expired grant. It then either shows the current
 * expiry or loads an ad and wires the button that shows it. The load callback, the full-screen
 * callbacks and the reward listener share the rewardedAd and isRewarded fields and update the same
 * progress bar, button and note views.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.service.MenuActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.oneDay
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale

@Suppress("DEPRECATION")
class RewardActivity: MenuActivity() {

    /**
     * The menu is inflated and then emptied, so this screen's toolbar carries no option items
     * while still returning true.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        if (menu is MenuBuilder) {
            menu.clear()
        }
        return true
    }

    val TAG = "myLogs"

    /**
     * Set by the load callback and cleared to null once the ad is dismissed or fails to show,
     * because a loaded rewarded ad can be shown only once.
     */
    private var rewardedAd: RewardedAd? = null
    private var isLoading = false
    /**
     * Set only by the reward listener; the dismiss callback reads it to decide whether to reveal
     * noteText.
     */
    private var isRewarded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewarded)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        
                
        val rewardedBtn = findViewById<Button>(R.id.rewardedBtn)
        val progressBar = findViewById<ProgressBar>(R.id.progressBarRewarded)
        val noteText = findViewById<TextView>(R.id.noteText)    
                
        val shPref: SharedPreferences = getSharedPreferences("catbookspref", Context.MODE_PRIVATE)

        // If reward time is expired - delete rewarded from shared preferences 
        if ((shPref.getLong("rewarded_time", 0L) != 0L) && (shPref.getLong("rewarded_time", 0L) < Instant.now().getEpochSecond())) {
            // Resetting both keys to their defaults means later reads see no grant, so the code
            // below falls through to loading an ad; a zero expiry already means no grant, which is
            // why the check above tests for nonzero first.
            val editor = shPref.edit()
            editor.putInt("rewarded_ok", 0)
            editor.putLong("rewarded_time", 0L)
            editor.apply()
        }
        
        // An active grant hides the button and spinner and shows the expiry instead; no ad is
        // requested in this case.
        if (shPref.getInt("rewarded_ok", 0) == 1) {
            progressBar.visibility = View.GONE
            rewardedBtn.visibility = View.GONE  
            val sdfGMT = SimpleDateFormat("HH:mm:ss yyyy-MM-dd", Locale.US)
            // rewarded_time holds seconds, so it is scaled to milliseconds for the formatter,
            // turning 1700086400 into 1700086400000. The formatter has no zone set, so the time
            // shows in the device's default zone.
            val expireTime = sdfGMT.format(shPref.getLong("rewarded_time", 0L)*1000)
            noteText.text = getString(R.string.rewardedUntil) + " " + expireTime
            noteText.visibility = View.VISIBLE
        } else {
            
            if (rewardedAd == null) {
                isLoading = true
                val adRequest = AdRequest.Builder().build()

                // The spinner stays up until one of these callbacks runs. The button is made
                // visible only on a successful load; on failure only the note appears.
                RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adError.message?.let { Log.d(TAG, it) }
                        progressBar.visibility = View.GONE
                        noteText.visibility = View.VISIBLE
                        isLoading = false
                        rewardedAd = null
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedBtn.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        rewardedAd = ad
                        isLoading = false
                    }
                })

            }

            rewardedBtn.setOnClickListener {
                // Hiding the button first stops a second tap from showing the same ad again; if no
                // ad is loaded, the tap just leaves the button hidden.
                rewardedBtn.visibility = View.GONE
                if (rewardedAd != null){
                    rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            rewardedAd = null
                            // When the ad is closed without a reward, noteText is revealed with
                            // the text it already has, since only the reward listener replaces it.
                            if (!isRewarded) {
                                noteText.visibility = View.VISIBLE
                            }
                        }
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d(TAG, "Ad failed to show.")
                            rewardedAd = null
                            noteText.visibility = View.VISIBLE
                        }
                        override fun onAdShowedFullScreenContent() {
                        }
                    }

                    rewardedAd!!.show(this, OnUserEarnedRewardListener { rewardItem ->
                        
                        isRewarded = true
                        // apply() writes to disk asynchronously but updates the in-memory
                        // preferences at once, so the read a few lines below already sees the new
                        // expiry.
                        val editor = shPref.edit()
                        editor.putInt("rewarded_ok", 1)
                        // The grant lasts oneDay, 86400 seconds from the moment the reward is
                        // earned. For example, earning at 1700000000 stores 1700086400.
                        editor.putLong("rewarded_time", Instant.now().getEpochSecond() + oneDay)
                        editor.apply()
                        
                        val sdfGMT = SimpleDateFormat("HH:mm:ss yyyy-MM-dd", Locale.US)
                        val expireTime = sdfGMT.format(shPref.getLong("rewarded_time", 0L)*1000)
                        
                        noteText.text = getString(R.string.rewardedUntil) + " " + expireTime
                        noteText.visibility = View.VISIBLE                        
                        
                    })
                } 
                

            }
        
        }
        
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
