/*
 * Shows one book's details from the local allbooks_table and offers load, update or open actions
 * chosen by the book's stored status. onCreate reads the intent extras, asks the User Messaging
 * Platform for consent state, and queries the book row. It then sets the button visibility, cover,
 * texts and click handlers. Consent work runs through callbacks into loadForm, separately from the
 * book display. The "showcatalog" preference and the backType extra together decide how the
 * toolbar menu and up navigation behave.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.catalog

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.squareup.picasso.Picasso
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.OpenNewBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.activebook.PageShowActivity
import com.sylatra.books.AOUGOCRESMWACWGS.load.LoadBookActivity
import com.sylatra.books.AOUGOCRESMWACWGS.service.BookDB
import com.sylatra.books.AOUGOCRESMWACWGS.service.MenuActivity

@Suppress("DEPRECATION")
class AboutBookActivity: MenuActivity() {
    /**
     * Assigned in onCreate before the update request, and read again in loadForm's callback to
     * check whether consent is still required.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Replaced by each successful loadForm.
     */
    private var consentForm: ConsentForm? = null

    /**
     * Optional icons are forced visible. The catalog action is hidden when "showcatalog" is 1, and
     * the sort, refresh and about-catalog items are hidden every time.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }    
        
        val shPref: SharedPreferences = getSharedPreferences("catbookspref", Context.MODE_PRIVATE)
        if (menu != null) {
            if (shPref.getInt("showcatalog", 0) == 1) {
                menu.findItem(R.id.action_catalog).isVisible = false  
            }
            menu.findItem(R.id.sort_catalog).isVisible = false
            menu.findItem(R.id.refresh_catalog).isVisible = false  
            menu.findItem(R.id.action_about_catalog).isVisible = false
        }        
        return true
    }

    /**
     * Taken from the "backType" extra; 0 makes up navigation pop the back stack, and any other
     * value opens CatalogActivity.
     */
    var backType: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutbook)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val shPref: SharedPreferences = getSharedPreferences("catbookspref", Context.MODE_PRIVATE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        // The up arrow is offered only when "showcatalog" is 1.
        if (shPref.getInt("showcatalog", 0) == 1) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
                
                
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // Runs after a successful update, and a form is loaded only when one exists. An
                // update error is ignored, leaving the book screen unaffected.
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            },
            { formError: FormError? ->
            }
        )                
                
                
                
                
                
        val backTypeString = intent.getStringExtra("backType")
        // The extra arrives as a string and is parsed as an Int here; for example, "1" gives 1,
        // which routes up navigation to CatalogActivity.
        backType = backTypeString?.toInt()!!
        
        val bookId = intent.getStringExtra("bookId")
        val authorTitle = findViewById<TextView>(R.id.authorTitle)
        val bookTitle = findViewById<TextView>(R.id.bookTitle)
        val imageCover = findViewById<ImageView>(R.id.imageCover)
        val bookIntro = findViewById<TextView>(R.id.bookIntro)
                
                
        val bookDB = BookDB(this)
        val db:SQLiteDatabase = bookDB.getWritableDatabase()

            var bookTitleTxt: String
            var bookAuthorTxt: String
            var authorIdTxt: String
            var bookCoverTxt: String
            var bookIntroTxt: String
            var bookStatusTxt: String
            var book_status: Int = 0
            // Distinct query on book_id; when several rows match, only the first is read.
            val cursor: Cursor = db.query(
                true,
                "allbooks_table",
                arrayOf(
                    "book_title",
                    "book_author",
                    "author_id",
                    "book_cover",
                    "book_intro",
                    "book_status"
                ),
                "book_id=?",
                arrayOf(bookId.toString()),
                null,
                null,
                null,
                null
            )

            // With no matching row, every text becomes empty and book_status stays 0, so the
            // screen offers only the load button.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst()
                bookTitleTxt =
                    cursor.getString(cursor.getColumnIndex("book_title"))
                bookAuthorTxt =
                    cursor.getString(cursor.getColumnIndex("book_author"))
                authorIdTxt =
                    cursor.getString(cursor.getColumnIndex("author_id"))
                bookCoverTxt =
                    cursor.getString(cursor.getColumnIndex("book_cover"))
                bookIntroTxt =
                    cursor.getString(cursor.getColumnIndex("book_intro"))
                bookStatusTxt =
                    cursor.getString(cursor.getColumnIndex("book_status"))
                       
                // book_status is stored as text and parsed here; its value drives the button
                // choice and the open target below.
                book_status = bookStatusTxt.toInt()
            } else {
                bookTitleTxt = ""
                bookAuthorTxt = ""
                authorIdTxt = ""
                bookCoverTxt = ""
                bookIntroTxt = ""
                
            }
            cursor.close()
      
        db.close()             
        
        val buttonsLayout = findViewById<LinearLayout>(R.id.linearButtons)
        val buttonLoad = findViewById<Button>(R.id.buttonLoad)
        val buttonOpen = findViewById<Button>(R.id.buttonOpen)

        // Status 1 or 2 removes Load and keeps Open. Status 3 keeps both and relabels Load as an
        // update. Status 0 removes Open, and any other value keeps both buttons unchanged.
        when(book_status) {
            1, 2 -> {
                buttonsLayout.removeView(buttonLoad)            
            }
            3 -> {
                buttonLoad.text = getString(R.string.updateBook)
            }
            0 -> {
                buttonsLayout.removeView(buttonOpen)          
            }
        }  
        buttonsLayout.visibility = View.VISIBLE
        
            

        // The cover address joins the author id and cover name as path segments; with no row, both
        // are empty.
        val imgURL = "http://cdn.example/content/" + authorIdTxt + "/" + bookCoverTxt    
                
        // Picasso fetches the image off the main thread and sets it into imageCover once it has
        // loaded.
        Picasso.get().load(imgURL).into(imageCover)
        authorTitle.text = bookAuthorTxt
        bookTitle.text = bookTitleTxt
        bookIntro.text = bookIntroTxt
                
        buttonLoad.setOnClickListener {
            val intent = Intent(this, LoadBookActivity::class.java)  
            intent.putExtra("bookId", bookId)  
            // Clearing the task makes LoadBookActivity the root of a new task, so pressing back
            // from it does not return to this screen or earlier ones.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK  
            startActivity(intent)  
            finish()          
        }  
        buttonOpen.setOnClickListener {
            // Status 1 goes to OpenNewBookActivity. Any other status reaching here, in practice 2
            // or 3 since status 0 removes this button, goes to PageShowActivity.
            if (book_status == 1) {
                val intent = Intent(this, OpenNewBookActivity::class.java)  
                intent.putExtra("bookId", bookId)  
                startActivity(intent)  
                finish()
            } else {
                val intent = Intent(this, PageShowActivity::class.java)  
                intent.putExtra("bookId", bookId)  
                startActivity(intent)  
                finish()
            }        
        }                  
                
        
    }
    
    private fun loadForm() {
        // Загрузка формы согласия пользователя
        UserMessagingPlatform.loadConsentForm(
            this,
            { consentForm ->
                this.consentForm = consentForm
                // The dismiss callback calls loadForm again, so the form is reloaded and shown
                // until the status is no longer REQUIRED; a load error ends the cycle silently.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(
                        this,
                        { formError ->
                            loadForm()
                        }
                    )
                }
            },
            { formError ->
            }
        )
    }    
       
    override fun onSupportNavigateUp(): Boolean {
        // Otherwise CatalogActivity is started and this screen is finished, whatever is on the
        // back stack.
        if (backType == 0) {
            onBackPressed()
        } else {
            val intent = Intent(this, CatalogActivity::class.java)            
            startActivity(intent)
            finish()
        }
        return true
    }

}
