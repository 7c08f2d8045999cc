/*
 * Shows the URL from the intent's "url" extra in a WebView and puts an interstitial ad in front of
 * leaving. A wait dialog is shown during onCreate, and the nested client shows its own dialog for
 * each page load and scrolls each finished page to a fixed offset. onBackPressed closes the
 * activity's dialog, shows the ad if it has loaded, and finishes when the ad is closed.
 */
package com.melderix.marathimap.Mahanagarpalika;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melderix.marathimap.R;

public class mahanagarpalikaDetails extends AppCompatActivity {
    InterstitialAd interstitial;
    WebView webView;
    String url;
    int position;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad));
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        interstitial.loadAd(adRequest);
        // This dialog belongs to the activity; the client keeps a separate pd, so dismissing one
        // leaves the other open.
        pd = new ProgressDialog(this);
        pd.setTitle("कृपया वाट पाहा...");
        pd.setMessage("कृपया वाट पाहा...");
        // Showing a dialog while the activity is finishing can fail because its window is being
        // torn down.
        if (!isFinishing()) {
            pd.show();
        }
        webView = findViewById(R.id.webview);
        Intent in = getIntent();
        // The caller must supply extras, as Mahanagarpalika does with "url" and "position";
        // getExtras returns null otherwise.
        Bundle bun=in.getExtras();
        url=bun.getString("url");
        position=bun.getInt("position");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setInitialScale(1);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);
        // loadUrl returns without waiting for the page, so this closes the activity's dialog as
        // soon as the load is requested; the client's dialog covers the load itself.
        pd.dismiss();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.onWindowFocusChanged(true);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new myWebClient());

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLightTouchEnabled(true);
        webView.clearHistory();
        webView.setHorizontalScrollBarEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.getUseWideViewPort();
    }
    public class myWebClient extends WebViewClient {
        ProgressDialog pd;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pd != null) pd.dismiss();
            pd = new ProgressDialog(mahanagarpalikaDetails.this);
            pd.setTitle("प्रतीक्षा करा...");
            pd.setMessage("कृपया वाट पाहा...");
            pd.show();

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception exception) {
            }
            // This runs after every finished load, including links followed inside the view, so
            // each page moves to the same pixel offset; it uses the field assigned in onCreate.
            webView.scrollTo(1100,70);

            super.onPageFinished(webView, url);

        }

    }

    @Override
    public void onBackPressed() {
        // Only the activity's own dialog is closed here, and any failure in doing so is ignored.
        try{if(pd.isShowing()) {pd.dismiss();}}catch (Exception e){}
        if (interstitial.isLoaded()) {
            interstitial.show();

        }else {
            finish();
        }
        // Attached on each back press, after show; closing the ad finishes this activity.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        super.onBackPressed();
    }
}
