/*
 * Lists named places in a single-column RecyclerView under an adaptive banner ad, and tapping a
 * row opens mahanagarpalikaDetails with that row's URL and index. The rows come from names, while
 * urls supplies the address for the same index. onCreate builds the banner first, sized by
 * loadBanner through getAdSize, and then attaches the adapter. The nested adapter binds only label
 * text, and its view holder handles the click that starts the details screen.
 */
package com.melderix.marathimap.Mahanagarpalika;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melderix.marathimap.R;

public class Mahanagarpalika extends AppCompatActivity {
    RecyclerView recycler_view;
    GridLayoutManager recyclerViewLayoutManager;
    TextView textview;
    ImageView imageview;
    Intent i;
    String name;
    DrawerLayout drawer;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * urls and names are parallel: entry i of each belongs to the same row, and both hold 27
     * entries. The adapter counts rows from names but reads urls by the same index, so a new row
     * must be added to both arrays at the same position.
     */
    String [] urls ={"http://www.mcgm.gov.in/irj/portal/anonymous","http://203.129.203.8/hi.html","http://nashikcorporation.in/","http://thanecity.gov.in/marathi/index.php","https://www.pcmcindia.gov.in/marathi/","https://www.kdmc.gov.in/RtsPortal/CitizenHome.html#",
            "http://vvcmc.in/vvmc/" ,"http://aurangabadmahapalika.org/RtsPortal/CitizenHome.html#","http://rtsnmmconline.com/marathi/home.php#" ,"http://www.solapurcorporation.gov.in/Marathi/" ,
            "http://www.mbmc.gov.in/" ,"http://www.bncmc.gov.in/#",
            "http://www.amtcorp.org/eipprod/singleIndex.jsp?orgid=49",
            "http://www.nwcmc.gov.in/" ,
            "http://www.kolhapurcorporation.gov.in/",
                "http://akola.nic.in/#",
                "http://www.panvelonline.in/city-guide/municipal-corporation-in-panvel",
                "http://www.umc.gov.in:8080/umc/UMCWEB/marathi/index.html",
                "http://smkc.gov.in/",
                "https://pmc.gov.in/en",
            "http://malegaoncorporation.org/EIPPROD/singleIndex.jsp?orgid=40" ,
            "http://www.jcmc.gov.in/index.html" ,
                "http://www.mclatur.org/singleIndex.jsp?orgid=111" ,
                "http://www.dhulecorporation.org/singleIndex.jsp?orgid=86" ,
                "http://amc.gov.in/" ,
                "http://www.cmcchandrapur.com/mp/marathi/home.php#",
                "http://pcmcparbhani.gov.in/"};

    String[] names=  {"मुंबई","नागपूर", " नाशिक"," ठाणे","पिंपरी-चिंचवड","कल्याण डोंबिवली ","वसई-विरार","औरंगाबाद","नवी मुंबई", " सोलापूर","मिरा-भाईंदर","भिवंडी-निजामपूर"," अमरावती","नांदेड-वाघाळा"," कोल्हापूर","अकोला","पनवेल"," उल्हासनगर",
            "सांगली-मिरज आणि कुपवाड","पुणे"," मालेगाव"," जळगाव"," लातूर"," धुळे","अहमदनगर"," चंद्रपूर","परभणी"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the layout is inflated with the
        // status bar already hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.jilhaactivity_main);
        adContainerView = findViewById(R.id.adView_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad));
        // The AdView is built in code and placed in the container; loadBanner then gives it a size
        // and a request.
        adContainerView.addView(adView);
        loadBanner();
      getSupportActionBar().setTitle("सर्व महानगरपालिका");
        recycler_view = findViewById(R.id.recycler_view);
        imageview = findViewById(R.id.imageView);
        textview = findViewById(R.id.textView);
        // A span count of 1 makes the grid behave as a plain vertical list.
        recyclerViewLayoutManager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(recyclerViewLayoutManager);
        VerticalAdapter adapter= new VerticalAdapter(this, names);
        recycler_view.setAdapter(adapter);
    }
    private void loadBanner() {
        AdRequest adRequest =new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        // An AdView cannot load without an ad size, so the size is set before loadAd.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Turns the screen width from pixels into density-independent pixels and asks the ads library
     * for an adaptive banner of that width. For example, 1080 px at density 2.75 gives 392.7,
     * which the cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        String[] labels;
        int[] images;
        Context context;
        public VerticalAdapter(Context context, String[] labels) {
            this.labels = labels;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView txtview;
            ImageView imageView;
            public MyViewHolder(View view) {
                super(view);
                txtview =  view.findViewById(R.id.textView);
                view.setOnClickListener(this);

            }



            @Override
            public void onClick(View v) {
                // The adapter position indexes both arrays, so tapping the fourth row sends
                // urls[3] with 3 as "position".
                int position = getAdapterPosition();
                Intent i = new Intent();
                i.putExtra("position", position);

                // The details screen reads its address from this "url" extra.
                i.putExtra("url",urls[position]);

                i.setClass(Mahanagarpalika.this, mahanagarpalikaDetails.class);

                startActivity(i);
            }
        }

        @NonNull
        @Override
        public VerticalAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview2, parent, false);

            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final VerticalAdapter.MyViewHolder holder, final int position) {

            // Rows show only the label; the holder's imageView is never set here.
            holder.txtview.setText(labels[position]);
        }
        @Override
        public int getItemCount() {
            // The row count comes from labels, which is the names array passed in onCreate.
            return labels.length;
        }
    }
}
