/*
 * Robolectric test that the manifest's launcher entry is MainActivity and that each of its three
 * buttons starts its own screen.
 */
package com.melderix.marathimap

import android.widget.Button

import com.melderix.marathimap.Jilha.Web
import com.melderix.marathimap.Mahanagarpalika.Mahanagarpalika
import com.melderix.marathimap.atoz.AtoZActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityThatOpensEachScreen() {
        val main = launch()
        assertEquals(MainActivity::class.java, main.javaClass)
        // bp is made in MainActivity.onCreate and must not report the product as purchased here,
        // or the A-Z list would show no ads.
        assertFalse(MainActivity.bp.isPurchased(main.getString(R.string.productid)))

        val started = listOf(R.id.atoz, R.id.mahanagarpalika, R.id.web).map {
            main.findViewById<Button>(it).performClick()
            // nextStartedActivity hands out intents in the order they were started, so each
            // click's intent is read before the next click.
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(AtoZActivity::class.java.name, Mahanagarpalika::class.java.name, Web::class.java.name),
            started.map { it.component!!.className })
        assertEquals(main.getString(R.string.web_url), started[2].getStringExtra("url"))
        assertEquals(0, started[2].getIntExtra("position", -1))
    }
}
