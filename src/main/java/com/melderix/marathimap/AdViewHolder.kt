/*
 * Holds a recycled ad row and exposes the ad_holder RelativeLayout that the adapter fills with an
 * AdView.
 */
package com.melderix.marathimap

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal val relativeLayout: RelativeLayout

    init {
        this.relativeLayout = itemView.findViewById(R.id.ad_holder)
    }
}
