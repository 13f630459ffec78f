/*
 * Shows a menu screen with a banner ad and eight tappable layouts, each of which opens
 * MainActivity with an integer "type" extra from 1 to 8. In onCreate the ad SDK is initialized
 * first, then the banner is built, attached to its container and loaded, and then the eight
 * listeners are wired. The banner created here is released in onDestroy, so the two methods share
 * that one field.
 */
package com.garberio.mathsIqQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class First_Activity extends Activity {

    /**
     * Set in onCreate and destroyed in onDestroy, so onDestroy relies on onCreate having assigned
     * it.
     */
    private AdView banner;
    /**
     * Found by the ids LL1 to LL8 in order, and each one's digit matches the "type" value its
     * click sends.
     */
    LinearLayout btne1, btne2, btne3, btne4, btne5, btne6, btne7, btne8 ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_);


        // Runs before the AdView is constructed, so the SDK is set up before any banner uses it.
        AudienceNetworkAds.initialize(this);

        banner = new AdView(First_Activity.this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The R.id.banner view in activity_first_ must be a LinearLayout, or a ClassCastException
        // is thrown.
        LinearLayout adContainer = findViewById(R.id.banner);
        // The banner joins the view tree before loadAd, so a loaded ad has a place on screen to
        // appear.
        adContainer.addView(banner);
        banner.loadAd();

        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // call below would then throw a NullPointerException.
        btne1 = findViewById(R.id.LL1);
        btne2 = findViewById(R.id.LL2);
        btne3 = findViewById(R.id.LL3);
        btne4 = findViewById(R.id.LL4);
        btne5 = findViewById(R.id.LL5);
        btne6 = findViewById(R.id.LL6);
        btne7= findViewById(R.id.LL7);
        btne8 = findViewById(R.id.LL8);


        btne1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                // Sent as an int, so the receiving screen must read "type" as an int; tapping LL1
                // sends 1.
                i.putExtra("type",1);
               startActivity(i);
            }
        });

        btne2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",2);
                startActivity(i);
            }
        });
        btne3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",3);
                startActivity(i);
            }
        });
        btne4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",4);
                startActivity(i);
            }
        });
        btne5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",5);
                startActivity(i);
            }
        });
        btne6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",6);
                startActivity(i);
            }
        });
        btne7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",7);
                startActivity(i);
            }
        });
        btne8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(First_Activity.this, MainActivity.class);
                i.putExtra("type",8);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's ad resources before the activity finishes tearing down.
        banner.destroy();
        super.onDestroy();
    }
}
