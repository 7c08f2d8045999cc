/*
 * Robolectric tests of the web screen, built from the very intent that MainActivity's web button
 * sends, so its url and position extras are the real ones. They check the loaded URL and the
 * settings, then back: a loaded interstitial is shown and the screen finishes once it closes, and
 * an unloaded one lets it finish at once.
 */
package com.melderix.marathimap.Jilha

import android.webkit.WebView

import com.google.android.gms.ads.InterstitialAd
import com.melderix.marathimap.R
import com.melderix.marathimap.assertWebScreen
import com.melderix.marathimap.idleUntil
import com.melderix.marathimap.openFromMain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private fun open() = openFromMain(R.id.web, Web::class.java)

    @Test
    fun loadsTheUrlInPlace() {
        val activity = open()
        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(activity.getString(R.string.web_url), shadowOf(webView).lastLoadedUrl)
        assertWebScreen(webView, activity.getString(R.string.web_url) + "mr/")
        assertEquals(0, webView.scrollX)
    }

    @Test
    fun backShowsALoadedInterstitialElseFinishes() {
        val shown = open()
        shown.onBackPressed()
        assertFalse(shown.interstitial.isLoaded)
        // show() clears isLoaded and posts onAdClosed to the main looper, so finishing comes only
        // once idleUntil runs that post.
        idleUntil { shown.isFinishing }

        val notLoaded = open()
        notLoaded.interstitial = InterstitialAd(notLoaded)
        notLoaded.onBackPressed()
        assertTrue(notLoaded.isFinishing)
    }
}
