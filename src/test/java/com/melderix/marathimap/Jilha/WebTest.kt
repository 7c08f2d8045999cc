package com.melderix.marathimap.Jilha

import android.webkit.WebSettings
import android.webkit.WebView

import com.google.android.gms.ads.InterstitialAd
import com.melderix.marathimap.R
import com.melderix.marathimap.idleUntil
import com.melderix.marathimap.openFromMain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProgressDialog

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private fun open() = openFromMain(R.id.web, Web::class.java)

    @Test
    fun loadsTheUrlAndShowsProgressWhileAPageLoads() {
        val activity = open()
        val webView = activity.findViewById<WebView>(R.id.webview)
        val shadow = shadowOf(webView)
        assertEquals(activity.getString(R.string.web_url), shadow.lastLoadedUrl)
        val settings = webView.settings
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.cacheMode)
        assertTrue(settings.useWideViewPort && settings.builtInZoomControls && settings.domStorageEnabled)

        val client = shadow.webViewClient
        client.onPageStarted(webView, shadow.lastLoadedUrl, null)
        val dialog = ShadowProgressDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        client.onPageFinished(webView, shadow.lastLoadedUrl)
        assertFalse(dialog.isShowing)
        assertEquals(0, webView.scrollX)

        val link = activity.getString(R.string.web_url) + "mr/"
        assertTrue(client.shouldOverrideUrlLoading(webView, link))
        assertEquals(link, shadow.lastLoadedUrl)
    }

    @Test
    fun backShowsALoadedInterstitialElseFinishes() {
        val shown = open()
        shown.onBackPressed()
        assertFalse(shown.interstitial.isLoaded)
        idleUntil { shown.isFinishing }

        val notLoaded = open()
        notLoaded.interstitial = InterstitialAd(notLoaded)
        notLoaded.onBackPressed()
        assertTrue(notLoaded.isFinishing)
    }
}
