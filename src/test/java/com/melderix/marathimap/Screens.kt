package com.melderix.marathimap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProgressDialog

/** The intent that a launcher sends: the manifest's MAIN/LAUNCHER activity of this package. */
fun launcherIntent(): Intent {
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
    return intent.setClassName(info.packageName, info.name)
}

/** Starts the launcher activity as Android does. */
fun launch(): Activity {
    val intent = launcherIntent()
    @Suppress("UNCHECKED_CAST")
    val activity = Class.forName(intent.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(activity, intent).setup().get()
}

/** Taps a button of the launcher screen, after [first], and starts the screen that it asks for. */
fun <T : Activity> openFromMain(buttonId: Int, screen: Class<T>, first: () -> Unit = {}): T {
    val main = launch()
    first()
    main.findViewById<Button>(buttonId).performClick()
    val intent = shadowOf(main).nextStartedActivity
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** Runs the main thread's work until the condition holds; filters answer from a thread of their own. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition() || System.currentTimeMillis() > end) break
        Thread.sleep(10)
    }
    assertTrue(condition())
}

/** Lays a view out tall enough that every row of a list in it is made. */
fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 320, 20000)
}

/**
 * A web screen's WebView: its settings, a progress dialog from a page's start to its finish, and
 * a followed [link] that loads in the same WebView.
 */
fun assertWebScreen(webView: WebView, link: String) {
    val settings = webView.settings
    assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.cacheMode)
    assertTrue(settings.useWideViewPort && settings.builtInZoomControls && settings.domStorageEnabled)
    assertTrue(settings.loadWithOverviewMode && settings.javaScriptCanOpenWindowsAutomatically)

    val shadow = shadowOf(webView)
    val client = shadow.webViewClient
    client.onPageStarted(webView, shadow.lastLoadedUrl, null)
    val dialog = ShadowProgressDialog.getLatestDialog()
    assertTrue(dialog.isShowing)
    client.onPageFinished(webView, shadow.lastLoadedUrl)
    assertFalse(dialog.isShowing)

    assertTrue(client.shouldOverrideUrlLoading(webView, link))
    assertEquals(link, shadow.lastLoadedUrl)
}
