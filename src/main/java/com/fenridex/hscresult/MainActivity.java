/*
 * Home screen of the app, which routes incoming notification extras and offers the entry points to
 * the other screens. On each creation it subscribes to four messaging topics and reads the
 * launching intent. A "url" extra opens that link in an outside app, and an "h" extra opens
 * Notification with the other extras forwarded. It then loads two banners and an interstitial, and
 * the interstitial is shown through a Handler 4 seconds later unless onDestroy cancels the pending
 * callback first. The two cards open OnlineResult and SMS, while the floating button and the
 * options menu each start an outside intent.
 */
package com.fenridex.hscresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {

    /**
     * Each banner view is hidden by its own listener when its ad fails to load.
     */
    AdView adViewOne, adViewTwo;
    AdRequest adRequestOne, adRequestTwo, adRequestInterstitial;
    /**
     * Loaded in onCreate and shown only by the runnable that handler posts, so both fields are set
     * before that runnable can run.
     */
    InterstitialAd interstitialAd = null;
    Handler handler;

    CardView card1, card2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These subscriptions run on every creation of this screen, not only on first launch, so
        // messages sent to any of the four topics reach the device.
        FirebaseMessaging.getInstance().subscribeToTopic("hsc_result");
        FirebaseMessaging.getInstance().subscribeToTopic("notification_activity");
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().subscribeToTopic("button_url");

        // These extras come from whatever started this screen; they are null when it is opened
        // normally, so neither branch below runs.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String h = intent.getStringExtra("h");
        String b = intent.getStringExtra("b");
        String bt = intent.getStringExtra("bt");
        String bu = intent.getStringExtra("bu");

        // A "url" extra opens that link in an outside app. finish() does not end onCreate, so the
        // rest of it still runs after this block.
        if(url != null){

            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse(url));
            startActivity(myIntent);

            finish();
        }

        // Only "h" decides whether Notification opens. b, bt and bu may each be null and are
        // forwarded as they are under the head, body, button_text and button_url keys. When both
        // "url" and "h" are present, both activities are started.
        if(h != null){

            Intent myIntent = new Intent(MainActivity.this, Notification.class);
            myIntent.putExtra("head", h);
            myIntent.putExtra("body", b);
            myIntent.putExtra("button_text", bt);
            myIntent.putExtra("button_url", bu);

            startActivity(myIntent);

        }

        card1 = findViewById(R.id.card1);
        card2 = findViewById(R.id.card2);

        //Banner
        MobileAds.initialize(getApplicationContext(),getString( R.string.banner_1));
        adViewOne = findViewById(R.id.banner_1);
        adRequestOne = new AdRequest.Builder().build();
        adViewOne.loadAd(adRequestOne);
        // On failure the banner is set to GONE, so it takes no space in the layout instead of
        // leaving an empty slot.
        adViewOne.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                adViewOne.setVisibility(View.GONE);
            }
        });

        //Banner
        MobileAds.initialize(getApplicationContext(),getString( R.string.banner_2));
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
        interstitialAd.setAdUnitId(getString(R.string.int_1));
        adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);

        //Add Call
        handler=new Handler();
        Runnable r=new Runnable() {
            public void run() {
                interstitialAd.show();
            }
        };
        handler.postDelayed(r,4000);

        // The first card opens OnlineResult and the second opens SMS; neither passes any extras.
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, OnlineResult.class);
                startActivity(intent);
            }
        });

        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SMS.class);
                startActivity(intent);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri website = Uri.parse("https://links.example/yt");
                Intent intent = new Intent(Intent.ACTION_VIEW, website);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item starts an intent and returns true to mark the selection as consumed;
        // any other id falls through to the superclass.
        switch(item.getItemId())
        {

            case R.id.more:
                // A market: URI is handed to whichever app handles it, here a store search for the
                // publisher.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Example Publisher")));
                return  true;

            case R.id.rate: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.fenridex.hscresult")));
                Toast.makeText(getBaseContext(), "৫ স্টার রেটিং দিন", Toast.LENGTH_LONG).show();
                return  true;
            }

            case R.id.share:
            {
                // Plain text is sent through a chooser, so the user picks the app; the text is a
                // fixed message followed by a link on a new line.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                share.putExtra(Intent.EXTRA_TEXT, "\u09b0\u09c7\u099c\u09be\u09b2\u09cd\u099f \u099c\u09be\u09a8\u09a4\u09c7 \u099a\u09be\u0987\u09b2\u09c7 \u0997\u09c1\u0997\u09b2 \u09aa\u09cd\u09b2\u09c7 \u09b7\u09cd\u099f\u09cb\u09b0 \u09a5\u09c7\u0995\u09c7 \u0985\u09cd\u09af\u09be\u09aa\u099f\u09bf \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0:\n" + "https://links.example/app");
                startActivity(Intent.createChooser(share, "Share with"));

                return  true;
            }

            case R.id.feed:
            {
                // The address goes in EXTRA_EMAIL as a one-element array because that extra takes
                // a String array.
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.setType("text/email");
                Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                Email.putExtra(Intent.EXTRA_SUBJECT, "Feedback from HSC Result App");
                Email.putExtra(Intent.EXTRA_TEXT, "Hello , " + "\n");
                startActivity(Intent.createChooser(Email, "Send Feedback:"));
                return  true;
            }

            case R.id.fb:
            {
                Intent fbIntent = null;
                String facebookId = "FACEBOOK_PAGE_ID";
                String urlPage = "https://facebook.com/" + "examplepage";
                try
                {
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+ facebookId));

                } catch (Exception e) {
                    fbIntent = new Intent(Intent.ACTION_VIEW);
                    fbIntent.setData(Uri.parse(urlPage));
                }

                startActivity(fbIntent);
                return true;
            }

            case R.id.offer:
            {
                Uri website = Uri.parse("https://links.example/offer");
                Intent intent = new Intent(Intent.ACTION_VIEW, website);
                startActivity(intent);
                return true;
            }

            case R.id.exit:
            {
                // Starts the home screen in a new task and then finishes this activity, so the app
                // goes to the background with this screen removed.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            }

            default:return super.onOptionsItemSelected(item);

        }

    }

    /**
     * The delayed show() is dropped when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, which includes
        // the posted show() runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
