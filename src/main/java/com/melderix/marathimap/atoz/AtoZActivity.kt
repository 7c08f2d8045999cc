/*
 * Shows the A–Z screen: it builds place items from a string array, hands them to AZListAdapter,
 * and feeds the toolbar SearchView's text into the adapter's filter. The lateinit adapter is set
 * in onCreate, and the search listener needs it before any query arrives.
 */
package com.melderix.marathimap.atoz

import android.os.Bundle
import android.view.Menu
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melderix.marathimap.MyApplication
import com.melderix.marathimap.R

class AtoZActivity : AppCompatActivity() {

    private lateinit var adapter: AZListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ato_z)
        // Clears the shared MyApplication.shouldShowAppOpenAd flag each time this screen is
        // created.
        MyApplication.shouldShowAppOpenAd = false
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = "सर्व प्रकार(A-Z)"

        val listName: Array<String> = resources.getStringArray(R.array.listname1)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val list = ArrayList<Any>()
        // Each item keeps its position i in listname1, and a tap looks up that same position in
        // R.array.listname, so the two arrays pair entry by entry.
        for ((i, s) in listName.withIndex()) {
            list.add(AZListAdapter.ListItem(s, i))
        }

        adapter = AZListAdapter(this, list)

        recyclerView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.az_search, menu)
        val menuItem = menu!!.findItem(R.id.action_search)
        val searchView = menuItem.actionView as SearchView
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE

        // Both callbacks filter, so the list narrows on every keystroke; returning false leaves
        // the SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Up navigation goes through onBackPressed, so both ways out close the screen the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
