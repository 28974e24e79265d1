/*
 * Routes each menu button to another screen or a web page and keeps itself on the back stack,
 * since nothing here calls finish. The catalog button picks its target from the preferences at
 * each click. The ad image is looked for once, when the menu is created.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.activebook

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.AboutBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity
import com.sylatra.books.AOUGOCRESMWACWGS.databinding.ActivityMenubookBinding
import com.sylatra.books.AOUGOCRESMWACWGS.service.APP_PREFERENCES
import com.sylatra.books.AOUGOCRESMWACWGS.service.APP_PREFERENCES_SHOWCATALOG
import com.sylatra.books.AOUGOCRESMWACWGS.service.AppActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.DOMEN
import com.sylatra.books.AOUGOCRESMWACWGS.service.LINK2
import com.sylatra.books.AOUGOCRESMWACWGS.service.POLITIC
import com.sylatra.books.AOUGOCRESMWACWGS.service.bookId
import java.io.File

/**
 * The book menu, opened by a double tap on a page: contents, reading settings, the catalog (or the
 * book's page in book mode), the privacy policy and the downloaded ad.
 */
class MenuBookActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMenubookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.contents.setOnClickListener {
            startActivity(Intent(this, ContentsActivity::class.java))
        }
        binding.config.setOnClickListener {
            startActivity(Intent(this, ConfigActivity::class.java))
        }
        binding.catalog.setOnClickListener {
            // Any value other than 1, including an absent key read as 0, opens the current book's
            // page instead of the catalog.
            if (getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE).getInt(APP_PREFERENCES_SHOWCATALOG, 0) == 1) {
                startActivity(Intent(this, CatalogActivity::class.java))
            } else {
                val intent = Intent(this, AboutBookActivity::class.java)
                intent.putExtra("bookId", bookId)
                intent.putExtra("backType", "0")
                startActivity(intent)
            }
        }
        binding.politic.setOnClickListener {
            // ACTION_VIEW hands the address to whichever app the system picks, such as a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(POLITIC)))
        }

        // ad.png is what GetNewAdsWorker downloaded; without it there is no ad to show.
        val adFile = File(filesDir, "ad.png")
        // The file is checked only here, so an ad saved while the menu is open appears the next
        // time the menu is created.
        if (adFile.exists()) {
            binding.ImageViewAds.setImageBitmap(BitmapFactory.decodeFile(adFile.absolutePath))
            binding.ImageViewAds.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DOMEN + LINK2)))
            }
        } else {
            // GONE also frees the image's space in the layout.
            binding.ImageViewAds.visibility = View.GONE
        }
    }
}
