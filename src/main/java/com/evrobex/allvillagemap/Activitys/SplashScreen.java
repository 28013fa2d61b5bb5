/*
 * Decides where the app goes after launch while a loading spinner shows. Offline, it moves to
 * NextScreen after 2.5 seconds. Online, it attaches a lasting listener to the Firebase node Keys
 * that copies the ad unit IDs of each entry named "village" into PreferenceUtils, and reads the
 * node Upload once to choose between the update dialog and moving on. Both dialog buttons finish
 * the splash without opening NextScreen; the update button first opens the link.
 */
package com.evrobex.allvillagemap.Activitys;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evrobex.allvillagemap.MyApplication;
import com.evrobex.allvillagemap.PreferenceUtils;
import com.evrobex.allvillagemap.R;
import com.evrobex.allvillagemap.model.AdvertisementUtils;
import com.evrobex.allvillagemap.model.UpdateUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashScreen extends AppCompatActivity {

    /**
     * Spinner shown for the whole wait; nothing here hides it, since the activity is finished
     * instead.
     */
    AVLoadingIndicatorView aviLoader;
    PreferenceUtils preferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        aviLoader = findViewById(R.id.avi);
        aviLoader.setVisibility(View.VISIBLE);
        preferenceUtils = new PreferenceUtils(getApplicationContext());

        // Offline, both reads are skipped, so whatever PreferenceUtils already holds is left
        // unchanged.
        if (!MyApplication.isNetworkAvailable()) {
            NextIntent();
        } else {
            // addValueEventListener stays attached after the first result, so each later change to
            // Keys runs this again and rewrites the stored IDs, even after the splash has
            // finished.
            FirebaseDatabase.getInstance().getReference("Keys").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        AdvertisementUtils mainApp = dataSnapshot1.getValue(AdvertisementUtils.class);
                        // Matching ignores case, so "Village" also matches; if several children
                        // match, the last one visited leaves its values stored.
                        if ("village".equalsIgnoreCase(mainApp.getAppName())) {
                            preferenceUtils.setFb_Full1(mainApp.getFbFullKey1());
                            preferenceUtils.setFb_Native1(mainApp.getFbNativeKey1());
                            preferenceUtils.setFb_banner1(mainApp.getFbBannerKey1());

                            preferenceUtils.setFb_Full2(mainApp.getFbFullKey2());
                            preferenceUtils.setFb_Native2(mainApp.getFbNativeKey2());
                            preferenceUtils.setFb_banner2(mainApp.getFbBannerKey2());

                            preferenceUtils.setFb_Full3(mainApp.getFbFullKey3());
                            preferenceUtils.setFb_Native3(mainApp.getFbNativeKey3());
                            preferenceUtils.setFb_banner3(mainApp.getFbBannerKey3());

                            preferenceUtils.setFb_Full4(mainApp.getFbFullKey4());
                            preferenceUtils.setFb_Native4(mainApp.getFbNativeKey4());
                            preferenceUtils.setFb_banner4(mainApp.getFbBannerKey4());

                            preferenceUtils.setFb_Full5(mainApp.getFbFullKey5());
                            preferenceUtils.setFb_Native5(mainApp.getFbNativeKey5());
                            preferenceUtils.setFb_banner5(mainApp.getFbBannerKey5());

                            // Slots six and seven carry only native and banner keys; interstitial
                            // keys stop at five.
                            preferenceUtils.setFb_Native6(mainApp.getFbNativeKey6());
                            preferenceUtils.setFb_banner6(mainApp.getFbBannerKey6());

                            preferenceUtils.setFb_Native7(mainApp.getFbNativeKey7());
                            preferenceUtils.setFb_banner7(mainApp.getFbBannerKey7());
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }

            });

            // The two Firebase reads are independent, and nothing waits for Keys before NextIntent
            // is scheduled. Upload is read once. If a matching Upload child has value "1", the
            // update dialog is shown instead of moving on. An exception in that check, such as a
            // null value, is swallowed and treated as no update; so is a failed read.
            FirebaseDatabase.getInstance().getReference("Upload").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Starts true and is cleared only by a matching child whose value is "1"; for
                    // example a value "0", or no matching child at all, leads to NextIntent.
                    boolean isNext = true;
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        UpdateUtils update = dataSnapshot1.getValue(UpdateUtils.class);
                        if ("village".equalsIgnoreCase(update.appName) ) {
                            try {
                                if (update.value.equalsIgnoreCase("1")) {
                                    showDialog(update.getAppLink());
                                    isNext = false;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (isNext) {
                        NextIntent();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    NextIntent();
                }
            });
        }

    }

    /**
     * The 2500 ms count starts when this is called, so online it begins only after the Upload
     * read; finish() then removes the splash from the back stack.
     */
    private void NextIntent() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, NextScreen.class));
                SplashScreen.this.finish();
            }
        }, 2500);
    }

    /**
     * The dialog cannot be closed by back or an outside tap, so only its two buttons close it, and
     * both also finish this activity.
     */
    void showDialog(final String link) {
        Log.e("show", "" + link);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(false);

        TextView btnUpdate = dialog.findViewById(R.id.btnUpdate);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link with ACTION_VIEW, leaving the choice of app to the system.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                dialog.dismiss();
                SplashScreen.this.finish();
                dialog.cancel();
            }
        });
        // Declining the update ends the launch path here, as NextScreen is never started.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SplashScreen.this.finish();
            }
        });
        // The window is set to full width and content height at the bottom of the screen, with a
        // transparent background so only the layout's own drawing shows.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

}
