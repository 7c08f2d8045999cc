/*
 * Backs the A–Z list with one adapter over a shared list of place items and ad views, plus a text
 * filter over that list. Ads load one at a time: each is inserted into the shared list when it
 * loads, and only then is the next one requested. itemsFiltered is either the shared list itself
 * or a filtered copy, and new ads are announced to the view only in the first case.
 */
package com.melderix.marathimap.atoz

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.melderix.marathimap.AdViewHolder
import com.melderix.marathimap.ListViewHolder
import com.melderix.marathimap.MainActivity
import com.melderix.marathimap.R
import com.melderix.marathimap.isOnline

import java.util.Locale

class AZListAdapter internal constructor(
    context: Context,
    private var objects: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Starts as the same list as objects, which loaded ads are inserted into.
     */
    internal var itemsFiltered: ArrayList<Any>

    /**
     * Sharing one list lets ad insertions show up without refiltering.
     */
    init {
        itemsFiltered = objects
        insertAd(context)
    }

    // Inserts an ad at the given position once it has loaded, then schedules the next one 15 rows later
    fun insertAd(context: Context, index: Int = 15) {
        // The chain ends once index reaches the current size, which counts ads already added. With
        // 40 places, ads go in at 15 (size 41) and at 30 (size 42), and then 45 stops it.
        if (index < objects.size) {
            val view = AdView(context)
            view.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            view.adSize = AdSize.MEDIUM_RECTANGLE
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The lock is needed because performFiltering takes its snapshot of objects
                    // under the same lock.
                    synchronized(objects) { objects.add(index, view) }
                    // While a filter is active the shown list is a separate copy, so nothing is
                    // notified.
                    if (itemsFiltered === objects) notifyItemInserted(index)
                    insertAd(context, index + 15)
                }
            }

            // If isPurchased returns true, nothing loads, onAdLoaded never runs and no ads are
            // added.
            if (!MainActivity.bp.isPurchased(context.getString(R.string.productid))) {
                val adRequest = AdRequest.Builder()
                    .build()
                view.loadAd(adRequest)
            }
        }
    }


    /**
     * Type 0 gets the text row layout; any other type gets the banner layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_adapter, parent, false)
            holder = ListViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_adapter_banner, parent, false)
            holder = AdViewHolder(v)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val i = holder.adapterPosition
        val context = holder.itemView.context
        if (holder is ListViewHolder) {
            val listname = context.resources.getStringArray(R.array.listname)
            val item = itemsFiltered[i] as ListItem
            holder.title.setText(item.place)
            val colorList = context.resources.getStringArray(R.array.colorList)
            // Colors cycle by adapter position, with ad rows counted: with five colors, position 7
            // takes colorList[2].
            val rowColor = Color.parseColor(colorList[i % colorList.size])
            // mutate() gives this row its own drawable state, so the tint does not reach other
            // views that share the background.
            val bc = holder.itemView.background.mutate()
            bc.setColorFilter(rowColor, PorterDuff.Mode.SRC_ATOP)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The query comes from R.array.listname at the item's stored index, so
                    // filtering and inserted ads do not shift it.
                    val location = listname[item.index]
                    // A geo:0,0 URI with q= asks the maps app to search for the name instead of
                    // showing fixed coordinates.
                    val gmmIntentUri = Uri.parse("geo:0,0?q=$location")
                    if (!context.isOnline()) {
                        Toast.makeText(
                            context,
                            "इंटरनेट कनेक्शन नाही!",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    try {
                        // The intent is pinned to the Maps package; if nothing there handles it,
                        // startActivity throws and the explicit-class attempt below runs.
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        mapIntent.setPackage("com.google.android.apps.maps")
                        context.startActivity(mapIntent)
                    } catch (e: ActivityNotFoundException) {
                        if (!context.isOnline()) {
                            Toast.makeText(
                                context,
                                "इंटरनेट कनेक्शन नाही!",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        try {
                            val unrestrictedIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                            unrestrictedIntent.setClassName(
                                "com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity"
                            )
                            context.startActivity(unrestrictedIntent)
                        } catch (innerEx: ActivityNotFoundException) {
                            Toast.makeText(context, "Please install a maps application", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            })
        } else {
            val adHolder = holder as AdViewHolder
            val adView = itemsFiltered[adHolder.adapterPosition] as AdView
            // The AdViewHolder recycled by the RecyclerView may be a different
            // instance than the one used previously for this position. Clear the
            // AdViewHolder of any subviews in case it has a different
            // AdView associated with it, and make sure the AdView for this position doesn't
            // already have a parent of a different recycled AdViewHolder.
            adHolder.relativeLayout.removeAllViews()
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeAllViews()
            }

            // Add the banner ad to the ad view.
            adHolder.relativeLayout.addView(adView)
        }
    }

    override fun getItemCount(): Int {
        return itemsFiltered.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (itemsFiltered[position] is AdView) {
            1
        } else 0
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the UI thread, so the shared
     * list is read here only as a locked snapshot.
     */
    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            var filteredList = ArrayList<Any>()
            var isAdded = false
            // A null or empty query returns the shared list itself, so ad insertions are announced
            // again. A query of only spaces is not empty: it trims to an empty pattern that every
            // place contains, which gives all places plus one ad.
            if (constraint != null && constraint != "") {
                // The pattern is lowercased with Locale.ROOT and names with the default locale,
                // and matching is by substring.
                val filterPattern = constraint.toString().lowercase(Locale.ROOT)
                    .trim()
                for (item in synchronized(objects) { objects.toList() }) {
                    if (item is ListItem) {
                        if (item.place.lowercase(Locale.getDefault())
                                .contains(filterPattern)
                        ) {
                            filteredList.add(item)
                        }
                    }
                    // Keep only the first ad in filtered results
                    if (item is AdView && !isAdded) {
                        isAdded = true
                        filteredList.add(item)
                    }
                }
            } else {
                filteredList = objects
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The whole list is swapped, so every position is refreshed at once.
            itemsFiltered = results!!.values as ArrayList<Any>
            notifyDataSetChanged()
        }
    }


    /**
     * place is the shown title; index is the item's position in the source array and is used for
     * the maps query.
     */
    class ListItem(val place: String, val index: Int)
}
