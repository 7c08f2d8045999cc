package com.melderix.marathimap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as the launcher does, under Robolectric, and prints the screen that it shows.
 * Not a test: its name keeps it out of `mvn test`. Run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = launch()
        println("${activity.title}")
        printTexts(activity.findViewById(android.R.id.content))
    }

    private fun printTexts(view: View) {
        if (view is TextView) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
