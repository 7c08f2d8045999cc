package com.melderix.marathimap

import android.app.Application

class MyApplication : Application() {
    companion object {
        /**
         * Whether an app-open ad may be shown; the A-Z screen clears it.
         */
        var shouldShowAppOpenAd = true
    }
}
