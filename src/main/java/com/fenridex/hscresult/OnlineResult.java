/*
 * Lists two result websites, and each card opens the Web screen with a fixed address in the "url"
 * extra. Besides two banners it holds two interstitials. interstitialAd is shown by a Handler 4
 * seconds after onCreate, while interstitialAdThree is kept for the back press, which shows it and
 * finishes the screen once the ad is closed. onPause clears interstitialAd's listener when it is
 * loaded, and onDestroy cancels the pending show.
 */
package com.fenridex.hscresult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class OnlineResult extends AppCompatActivity {

    AdView adViewOne, adViewTwo;
    AdRequest adRequestOne, adRequestTwo, adRequestInterstitial, adRequestInterstitialThree;
    /**
     * interstitialAdThree stays null until onCreate assigns it, and onBackPressed depends on that
     * having happened.
     */
    InterstitialAd interstitialAd = null, interstitialAdThree = null;
    Handler handler;


    CardView card1, card2;

    @Override
    public void onBackPressed() {

        // When the ad is not loaded, back behaves as usual. When it is loaded, the ad is shown and
        // finish() runs only in onAdClosed, so the screen stays until the user dismisses the ad.
        if(interstitialAdThree.isLoaded()){
            interstitialAdThree.show();
            interstitialAdThree.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });

        }

        else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_result);

        // The title reuses the card1 string resource.
        setTitle(getString(R.string.card1));

        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);

        //Banner
        MobileAds.initialize(getApplicationContext(),getString( R.string.banner_3));
        adViewOne = findViewById(R.id.banner_1);
        adRequestOne = new AdRequest.Builder().build();
        adViewOne.loadAd(adRequestOne);
        adViewOne.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                adViewOne.setVisibility(View.GONE);
            }
        });

        //Banner
        MobileAds.initialize(getApplicationContext(),getString( R.string.banner_4));
        adViewTwo = findViewById(R.id.banner_2);
        adRequestTwo = new AdRequest.Builder().build();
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
        adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);

        //Add Call
        handler=new Handler();
        // Posted on the main-thread Handler and run after 4000 ms; onDestroy removes it if the
        // screen goes away before that.
        Runnable r=new Runnable() {
            public void run() {
                interstitialAd.show();
            }
        };
        handler.postDelayed(r,4000);

        //Interstitial 3
        interstitialAdThree = new InterstitialAd(this);
        interstitialAdThree.setAdUnitId(getString(R.string.int_3));
        adRequestInterstitialThree = new AdRequest.Builder().build();
        interstitialAdThree.loadAd(adRequestInterstitialThree);

        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 0 is used for both cards; only the "url" extra differs between
                // them.
                Intent intent = new Intent(OnlineResult.this, Web.class);
                intent.putExtra("url","https://eboardresults.com/app/stud/");
                startActivityForResult(intent, 0);
            }
        });

        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OnlineResult.this, Web.class);
                intent.putExtra("url","http://www.educationboardresults.gov.bd/");
                startActivityForResult(intent, 0);
            }
        });


    }

    @Override
    public void onPause() {

        // The listener is cleared only for a loaded ad; an ad that is not loaded keeps its
        // listener.
        if(interstitialAd.isLoaded()){
            interstitialAd.setAdListener(null);
        }

        super.onPause();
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
