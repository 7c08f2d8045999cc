/*
 * Robolectric tests of the A-Z place list, opened from the launcher. The adapter mixes place rows
 * from listname1 with ad rows, which are added only once each banner reports its load, so tests
 * let a minute of main-looper time pass before counting. Searches filter off the main thread, and
 * the helpers wait until the item count changes. A tap on a place row opens maps on that place's
 * word from listname, unless the device is offline or no maps app resolves.
 */
package com.melderix.marathimap.atoz

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.anjlab.android.iab.v3.BillingProcessor
import com.google.android.gms.ads.AdView
import com.melderix.marathimap.AdViewHolder
import com.melderix.marathimap.ListViewHolder
import com.melderix.marathimap.MainActivity
import com.melderix.marathimap.R
import com.melderix.marathimap.idleUntil
import com.melderix.marathimap.layOut
import com.melderix.marathimap.openFromMain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AtoZActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val names = app.resources.getStringArray(R.array.listname1)
    /**
     * searchWords pairs with names by index: the maps query for a place uses its index in the full
     * list, whatever row it shows on.
     */
    private val searchWords = app.resources.getStringArray(R.array.listname)

    private fun open(): AtoZActivity {
        val activity = openFromMain(R.id.atoz, AtoZActivity::class.java)
        // Ad rows come at 15 and then 30, each once the one before has loaded.
        loadAds()
        // Two ad rows on top of every name; this fails if either ad has not loaded.
        assertEquals(names.size + 2, list(activity).adapter!!.itemCount)
        return activity
    }

    /** Lets the time pass that every ad asked for takes to load. */
    private fun loadAds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))

    private fun list(activity: AtoZActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun rows(activity: AtoZActivity): List<RecyclerView.ViewHolder> {
        val list = list(activity)
        layOut(list)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    private fun search(activity: AtoZActivity, text: String) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val searchView = toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        val before = list(activity).adapter!!.itemCount
        searchView.setQuery(text, false)
        // setQuery without submitting still runs the filter; a search that leaves the count
        // unchanged fails here after five seconds, so each search must change it.
        idleUntil { list(activity).adapter!!.itemCount != before }
    }

    private fun tap(activity: AtoZActivity, row: Int): Intent? {
        rows(activity)[row].itemView.performClick()
        // nextStartedActivity is null when nothing was started, which the offline and no-maps
        // cases rely on.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun listShowsEveryPlaceTintedByRowAndUpLeaves() {
        val activity = open()
        val actionBar = activity.supportActionBar!!
        assertEquals("सर्व प्रकार(A-Z)", actionBar.title)
        assertTrue(actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        val rows = rows(activity)
        val places = rows.filterIsInstance<ListViewHolder>().map { it.title.text.toString() }
        assertEquals(names.toList(), places)
        val colors = app.resources.getStringArray(R.array.colorList)
        for ((position, row) in rows.withIndex()) {
            if (row !is ListViewHolder) continue
            // The tint index is the adapter position with ad rows counted, so with n colours row
            // 16 takes colors[16 % n], not the colour of its place index.
            val tint = PorterDuffColorFilter(Color.parseColor(colors[position % colors.size]), PorterDuff.Mode.SRC_ATOP)
            assertEquals(tint, row.itemView.background.colorFilter)
        }

        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adRowsComeEveryFifteenRowsWhileNotPurchased() {
        val rows = rows(open())
        assertEquals(names.size + 2, rows.size)
        val adRows = rows.indices.filter { rows[it] is AdViewHolder }
        // Positions 15 and 30, so 15 places come before the first ad and 14 lie between the two
        // ads.
        assertEquals(listOf(15, 30), adRows)
        val holder = rows[15].itemView.findViewById<RelativeLayout>(R.id.ad_holder)
        assertTrue(holder.getChildAt(0) is AdView)
    }

    @Test
    fun purchasedMakesNoAdRequest() {
        // MainActivity makes bp as the app starts; only this test makes it answer purchased.
        val activity = openFromMain(R.id.atoz, AtoZActivity::class.java) {
            // Replaced inside first, before the A-Z screen is started and can read it; only the
            // app's product id counts as purchased.
            MainActivity.bp = object : BillingProcessor(app, null, null) {
                override fun isPurchased(productId: String) = productId == app.getString(R.string.productid)
            }
        }
        loadAds()
        assertEquals(names.size, list(activity).adapter!!.itemCount)
    }

    @Test
    fun adThatLoadsDuringASearchJoinsTheFullList() {
        val activity = openFromMain(R.id.atoz, AtoZActivity::class.java)
        // The search runs before any ad has loaded, so the loads land while the list is filtered.
        search(activity, "स्थानक")
        loadAds()
        // The filtered list keeps only its two places; the ads show up in the full list that the
        // empty search brings back.
        assertEquals(2, list(activity).adapter!!.itemCount)
        search(activity, "")
        val rows = rows(activity)
        assertEquals(listOf(15, 30), rows.indices.filter { rows[it] is AdViewHolder })
    }

    @Test
    fun searchFiltersByNameKeepingOneAdAndEmptyRestoresAll() {
        val activity = open()
        search(activity, " स्थानक ")
        val adapter = list(activity).adapter!!
        assertEquals(3, adapter.itemCount)
        val rows = rows(activity)
        assertEquals(listOf("बस स्थानक", "रेल्वे स्थानक"),
            rows.filterIsInstance<ListViewHolder>().map { it.title.text.toString() })
        assertEquals(1, rows.count { it is AdViewHolder })

        // Lowercase atm matches a name written with ATM, so matching ignores case.
        search(activity, "atm")
        assertEquals("एटीएम (ATM)", (rows(activity)[0] as ListViewHolder).title.text.toString())

        search(activity, "")
        assertEquals(names.size + 2, adapter.itemCount)
    }

    @Test
    fun tapOpensMapsOnThatRowsSearchWord() {
        val activity = open()
        // Row 16 comes after the ad at 15, so it is place 15 and its query is searchWords[15].
        val intent = tap(activity, 16)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.google.android.apps.maps", intent.`package`)
        assertEquals(Uri.parse("geo:0,0?q=${searchWords[15]}"), intent.data)

        search(activity, "स्थानक")
        // Filtered row 2 still maps to its place's full-list index, 27.
        assertEquals(Uri.parse("geo:0,0?q=${searchWords[27]}"), tap(activity, 2)!!.data)
    }

    @Test
    fun tapOfflineToastsAndWithoutMapsAppAsksForOne() {
        val activity = open()
        // With checkActivities on, starting an intent that nothing resolves throws; with no maps
        // app installed, the screen toasts instead and nothing is recorded as started.
        shadowOf(app).checkActivities(true)
        assertNull(tap(activity, 0))
        assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast())

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        // Turned off again, so only the missing network can stop the tap, and the toast shows the
        // offline message.
        shadowOf(app).checkActivities(false)
        assertNull(tap(activity, 0))
        assertEquals("इंटरनेट कनेक्शन नाही!", ShadowToast.getTextOfLatestToast())
    }
}
