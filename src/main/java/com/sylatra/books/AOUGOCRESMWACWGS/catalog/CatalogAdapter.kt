/*
 * Binds the CatalogData list built by CatalogActivity to RecyclerView rows. Each row shows the
 * author, the title, a cover image fetched with Picasso and an icon for the numeric book status.
 * The list is never modified here, so the item count is simply its size. One listener, set through
 * setOnClickListener, receives each tap with the row's position and data; taps made before a
 * listener is set do nothing.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.catalog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.sylatra.books.AOUGOCRESMWACWGS.R
import com.sylatra.books.AOUGOCRESMWACWGS.catalog.CatalogActivity.CatalogData

class CatalogAdapter(
    private val context: Context, private val catalogDataList: ArrayList<CatalogData>
) :
    RecyclerView.Adapter<CatalogAdapter.ViewHolder>() {

    /**
     * Stays null until setOnClickListener is called, and it is checked at tap time rather than at
     * bind time.
     */
    private var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.catalog_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click lambda below captures this item together with the position it had when it was
        // bound.
        val item = catalogDataList[position]
        holder.bookId.text = catalogDataList[position].bookId
        // The id is placed in the row but kept hidden.
        holder.bookId.visibility = View.GONE
        holder.bookAuthor.text = catalogDataList[position].bookAuthor
        holder.bookTitle.text = catalogDataList[position].bookTitle
        val bookIcon = catalogDataList[position].bookIcon
        // The image path joins the author id and the icon file name. The placeholder shows while
        // the image loads and the error drawable shows if it fails. The result is scaled to
        // 100x100 pixels and center-cropped.
        Picasso.get().load("http://library.example/content/${catalogDataList[position].authorId}/$bookIcon").placeholder(R.drawable.cloud_download).error(R.drawable.cloud_error).resize(100, 100).centerCrop().into(holder.bookIcon)

        // Statuses 0 to 3 each set their own icon. Any other value leaves the image untouched, so
        // a recycled holder keeps the previous row's icon.
        when(catalogDataList[position].bookStatus) {
            0 -> holder.bookStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.download_book))
            1 -> holder.bookStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.loaded_book))
            2 -> holder.bookStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.opened_book))
            3 -> holder.bookStatus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.refresh_book))
        }

        holder.itemView.setOnClickListener {
            if (onClickListener != null) {
                onClickListener!!.onClick(position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return catalogDataList.size
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    interface OnClickListener {
        fun onClick(position: Int, model: CatalogData)
    }

    /**
     * Looks up the row's views once per inflated row, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bookId: TextView = itemView.findViewById(R.id.bookId)
        val bookStatus: ImageView = itemView.findViewById(R.id.bookStatus)
        val bookIcon: ImageView = itemView.findViewById(R.id.icon)
        val bookAuthor: TextView = itemView.findViewById(R.id.author)
        val bookTitle: TextView = itemView.findViewById(R.id.title)
    }
}
