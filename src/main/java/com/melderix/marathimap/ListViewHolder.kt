/*
 * Holds a text list row and exposes the txtTitle TextView that the adapter sets to a place name.
 */
package com.melderix.marathimap

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title: TextView

    init {
        this.title = itemView.findViewById(R.id.txtTitle)
    }
}
