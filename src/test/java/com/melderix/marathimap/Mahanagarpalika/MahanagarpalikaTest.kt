/*
 * Robolectric tests of the corporation list and its site screen, each reached from the launcher.
 * openSite taps a list row and builds the details screen from the intent that the list started, so
 * url and position flow from the list's data into the WebView. The tests check the row count and
 * order, the banner's width, the loaded URL, the scroll and how back treats the interstitial.
 */
package com.melderix.marathimap.Mahanagarpalika

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.melderix.marathimap.R
import com.melderix.marathimap.assertWebScreen
import com.melderix.marathimap.idleUntil
import com.melderix.marathimap.layOut
import com.melderix.marathimap.openFromMain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MahanagarpalikaTest {
    private fun open() = openFromMain(R.id.mahanagarpalika, Mahanagarpalika::class.java)

    /** Taps row n of the list (never row 1, whose address is a fixed IP) and opens the site screen. */
    private fun openSite(row: Int): mahanagarpalikaDetails {
        val list = open()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Without a tall layout the RecyclerView makes only the rows that fit, and getChildAt(row)
        // could miss the row.
        layOut(rows)
        rows.getChildAt(row).performClick()
        return Robolectric.buildActivity(mahanagarpalikaDetails::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun listShowsEveryCorporationUnderABannerAndTapOpensItsSite() {
        val activity = open()
        assertEquals("सर्व महानगरपालिका", activity.supportActionBar!!.title)
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(rows)
        // Every row is made by layOut, so childCount equals the number of names, and each row is a
        // plain TextView.
        assertEquals(27, rows.childCount)
        assertEquals(activity.names.toList(), (0 until 27).map { (rows.getChildAt(it) as TextView).text.toString() })

        val banner = activity.findViewById<FrameLayout>(R.id.adView_container).getChildAt(0) as AdView
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The banner measures its dp width times density, so it must be asked for
        // widthPixels/density dp: at density 1.5, 480 pixels give 320 dp, which measures
        // round(320*1.5) = 480.
        assertEquals(activity.resources.displayMetrics.widthPixels, banner.measuredWidth)

        rows.getChildAt(26).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(mahanagarpalikaDetails::class.java.name, intent.component!!.className)
        assertEquals("http://pcmcparbhani.gov.in/", intent.getStringExtra("url"))
        assertEquals(26, intent.getIntExtra("position", -1))
    }

    @Test
    fun siteLoadsTheUrlInPlaceAndScrollsWhenLoaded() {
        val activity = openSite(2)
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals("http://nashikcorporation.in/", shadowOf(webView).lastLoadedUrl)
        assertEquals(2, activity.position)
        assertWebScreen(webView, "http://nashikcorporation.in/contact")
        // These scroll values for row 2 are checked after assertWebScreen has sent onPageFinished.
        assertEquals(1100, webView.scrollX)
        assertEquals(70, webView.scrollY)
    }

    @Test
    fun backShowsALoadedInterstitialElseFinishes() {
        val shown = openSite(0)
        shown.onBackPressed()
        assertFalse(shown.interstitial.isLoaded)
        idleUntil { shown.isFinishing }

        val notLoaded = openSite(0)
        // This new InterstitialAd never had loadAd called, so isLoaded is false and back must
        // finish at once.
        notLoaded.interstitial = InterstitialAd(notLoaded)
        notLoaded.onBackPressed()
        assertTrue(notLoaded.isFinishing)
    }
}
