/*
 * Shows a pushed message, taking its head and body text from the launching intent's extras, with
 * an optional button that opens a URL in an outside app. It also loads a banner and an
 * interstitial, and a Handler shows the interstitial 6 seconds after creation unless onDestroy
 * removes the pending callback first.
 */
package com.fenridex.hscresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Notification extends AppCompatActivity {

    TextView head ;
    TextView body;
    Button visit;
    InterstitialAd interstitialAd = null;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        setTitle("নটিফিকেশন");

        head = findViewById(R.id.head);
        body = findViewById(R.id.body);
        visit = findViewById(R.id.visit);

        Intent intent = getIntent();

        String headText = intent.getStringExtra("head");
        String bodyText = intent.getStringExtra("body");
        // These are final because the click listener below reads buttonUrl after onCreate has
        // returned.
        final String buttonText = intent.getStringExtra("button_text");
        final String buttonUrl = intent.getStringExtra("button_url");

        // The button stays visible only when button_text is present. With text but no URL it
        // shows, yet a tap returns without doing anything. With no text it is GONE even when a URL
        // exists.
        if(buttonText != null){
            visit.setText(buttonText);
            visit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(buttonUrl == null){
                        return;
                    }
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(buttonUrl));
                    startActivity(myIntent);
                }
            });
        }

        else{
            visit.setVisibility(View.GONE);
        }

        head.setText(headText);
        body.setText(bodyText);

        //Banner
        MobileAds.initialize(getApplicationContext(),getString( R.string.banner_6_notification));
        // The view is declared final so the anonymous listener can hide it when the ad fails to
        // load.
        final AdView adViewTwo = findViewById(R.id.banner2);
        AdRequest adRequestTwo  = new AdRequest.Builder().build();
        adViewTwo.loadAd(adRequestTwo);
        adViewTwo.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                adViewTwo.setVisibility(View.GONE);
            }
        });

        //interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.int_2));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);

        //Add Call
        handler=new Handler();
        // The runnable calls show() on the field set just above, so the interstitial must be
        // created before this is posted.
        Runnable r=new Runnable() {
            public void run() {
                interstitialAd.show();
            }
        };
        // At 6000 ms, this delay is longer than the 4000 ms used on the home screen.
        handler.postDelayed(r,6000);

    }

    /**
     * The delayed show() is dropped when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
