package com.melderix.marathimap

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.anjlab.android.iab.v3.BillingProcessor
import com.melderix.marathimap.Jilha.Web
import com.melderix.marathimap.Mahanagarpalika.Mahanagarpalika
import com.melderix.marathimap.atoz.AtoZActivity

/**
 * Launcher screen: creates the billing processor and leads to the three screens.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Answers whether the product that removes ads is purchased; the A-Z list asks it.
         */
        lateinit var bp: BillingProcessor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Google Play answers for purchases; no licence key is made for it.
        bp = BillingProcessor(this, null, null)

        findViewById<Button>(R.id.atoz).setOnClickListener {
            startActivity(Intent(this, AtoZActivity::class.java))
        }
        findViewById<Button>(R.id.mahanagarpalika).setOnClickListener {
            startActivity(Intent(this, Mahanagarpalika::class.java))
        }
        findViewById<Button>(R.id.web).setOnClickListener {
            val intent = Intent(this, Web::class.java)
            intent.putExtra("url", getString(R.string.web_url))
            intent.putExtra("position", 0)
            startActivity(intent)
        }
    }
}
