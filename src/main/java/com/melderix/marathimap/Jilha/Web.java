/*
 * Shows one web page in a WebView, loading the address from the launching intent's "url" extra,
 * and puts an interstitial ad in front of leaving. onCreate starts loading both the ad and the
 * page. The nested client shows a wait dialog for each page load and removes it when the page
 * ends. onBackPressed shows the ad if it has loaded by then, and closing the ad finishes the
 * activity.
 */
package com.melderix.marathimap.Jilha;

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

public class Web extends AppCompatActivity {
    InterstitialAd interstitial;
    WebView webView;
    String url;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad));
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // isLoaded in onBackPressed reports true only after this request has completed.
        interstitial.loadAd(adRequest);
        WebView webView = findViewById(R.id.webview);
        Intent in = getIntent();
        // getExtras returns null when the intent carries no extras, so the caller must supply
        // them; a missing "position" reads as 0.
        Bundle bun=in.getExtras();
        url=bun.getString("url");
        position=bun.getInt("position");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A cached copy is used even when stale, and the network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Together with the wide viewport, a scale this small starts the page zoomed out as far as
        // WebView allows.
        webView.setInitialScale(1);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);
        // This repeats the style set above.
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
    /**
     * Keeps at most one wait dialog: each page start closes the previous dialog before showing a
     * new one.
     */
    public class myWebClient extends WebViewClient {
        ProgressDialog pd;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pd != null) pd.dismiss();
            pd = new ProgressDialog(Web.this);
            pd.setTitle("प्रतीक्षा करा...");
            pd.setMessage("कृपया वाट पाहा...");
            pd.show();

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps followed links inside this WebView
            // instead of passing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any exception is ignored, including pd still being null when no start event came
            // first.
            try {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception exception) {
            }
            super.onPageFinished(webView, url);

        }

    }

    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();

        }else {
            finish();
        }

        // The listener is attached on each back press, after show; closing the ad then finishes
        // this activity.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        super.onBackPressed();
    }
}
