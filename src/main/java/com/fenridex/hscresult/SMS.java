/*
 * Builds a result-query SMS from four text fields and hands it to a messaging app addressed to a
 * fixed number. When the button is tapped, each field is trimmed and checked. Only when none is
 * empty does it start an ACTION_SENDTO intent with the text in the "sms_body" extra; otherwise a
 * toast is shown. A Handler shows interstitialAd 15 seconds after creation, interstitialAd1 is
 * shown on a back press with finish() deferred until that ad closes, and the single banner is
 * hidden as soon as it is loaded.
 */
package com.fenridex.hscresult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SMS extends AppCompatActivity {
    AdRequest adRequest, adRequest1, adRequest2;
    /**
     * interstitialAd is reserved for the timed show and interstitialAd1 for the back press; both
     * stay null until onCreate runs.
     */
    InterstitialAd interstitialAd = null, interstitialAd1 = null;
    Handler handler;
    EditText boardField, examField, yearField, boxField ;

    @Override
    public void onBackPressed() {

        // If interstitialAd1 is not loaded, back works as usual. If it is loaded, the ad shows and
        // finish() waits for onAdClosed.
        if(interstitialAd1.isLoaded()){
            interstitialAd1.show();
            interstitialAd1.setAdListener(new AdListener(){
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
        setContentView(R.layout.activity_sms);

        setTitle(getString(R.string.card2));

        //Banner
        MobileAds.initialize(getApplicationContext(),getString( R.string.banner_5));
        AdView adViewOne = findViewById(R.id.banner_1);
        adRequest = new AdRequest.Builder().build();
        adViewOne.loadAd(adRequest);
        // The banner is set to GONE right after loadAd and has no listener to show it again, so it
        // stays hidden whether or not the ad loads.
        adViewOne.setVisibility(View.GONE);

        //interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.int_7));
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);

        //Add Call
        handler=new Handler();
        Runnable r=new Runnable() {
            public void run() {
                interstitialAd.show();
            }
        };
        // At 15000 ms, this is the longest delay of any screen, which leaves the user time to fill
        // in the fields first.
        handler.postDelayed(r,15000);


        //interstitial
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.int_8));
        adRequest2 = new AdRequest.Builder().build();
        interstitialAd1.loadAd(adRequest2);

        boardField = findViewById(R.id.editText1);
        examField = findViewById(R.id.editText2);
        yearField = findViewById(R.id.editText3);
        boxField = findViewById(R.id.editText4);

        Button button = findViewById(R.id.button4);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each field is trimmed, then the four are joined by single spaces in board, exam,
                // year, box order. For example, "a", "b", "c", "d" gives "a b c d". With a field left
                // empty, the toast shows instead.
                String boardName = boardField.getText().toString().trim();
                String examName = examField.getText().toString().trim();
                String year = yearField.getText().toString().trim();
                String boxNumber = boxField.getText().toString().trim() ;

                String message = boardName + " " + examName + " "+ year + " " + boxNumber;

                // Because trim runs first, a field holding only spaces counts as empty and leads
                // to the toast.
                if(!boardName.isEmpty() && !examName.isEmpty() && !year.isEmpty() && !boxNumber.isEmpty()) {
                    // ACTION_SENDTO with an smsto: URI opens a messaging app with the recipient
                    // and body filled in; the user still has to send the message there.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + "16222"));
                    sendIntent.putExtra("sms_body", message);
                    startActivity(sendIntent);
                }
                else {
                    Toast.makeText(getBaseContext(), "\u09b8\u09a0\u09bf\u0995 \u09ad\u09be\u09ac\u09c7 \u09aa\u09c2\u09b0\u09a3 \u0995\u09b0\u09be \u09b9\u09df \u09a8\u09bf\u0964", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    @Override
    public void onPause() {

        // Mirrors OnlineResult: the listener is cleared only when the timed interstitial has
        // loaded.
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
        // Passing null removes the pending 15 second show() along with any other callbacks on this
        // handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
