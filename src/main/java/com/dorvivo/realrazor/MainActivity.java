/*
 * Simulates an electric razor: tapping the razor view starts a looping motor sound, and while the
 * motor is on, the proximity sensor switches a looping shaving sound and vibration on for near
 * readings and off for far ones. The on button appears once the motor starts and takes two taps to
 * stop it, and those taps only count while nothing is near the sensor. The second tap may also
 * show a loaded interstitial ad. The click handlers and the sensor listener coordinate through the
 * isOn, isAllowStop and counter fields, and onPause tears everything down unless the info screen
 * was just opened.
 */
package com.dorvivo.realrazor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

import sweetedge.default_package.PRateShareETC;
import sweetedge.extra.PLog;
import sweetedge.popup.PDialog;
import sweetedge.screen.PScreen;

/*
* MainActivity
* listen for Proximity
* Advertisements, FaceBook Interstitial
* */

public class MainActivity extends AppCompatActivity {

    /**
     * Null when the device has no proximity sensor, since getDefaultSensor returns null in that
     * case.
     */
    Sensor proximity;
    SensorEventListener sensorEventListener;
    SensorManager sensorManager;
    /**
     * Motor loop; mp_shaving is the shaving loop, and makeMyPlayer releases and recreates the two
     * together as a pair.
     */
    MediaPlayer mp;
    MediaPlayer mp_shaving;



    /**
     * True from the razor tap until the second stop tap; the sensor listener ignores readings
     * while it is false.
     */
    boolean isOn = false;
    /**
     * Lets exactly one onPause skip the teardown; onPause resets it after every call.
     */
    boolean isAllowPause = false;

    /**
     * Stop-tap count: 0 means the next tap only arms the stop, 1 means the next tap stops.
     */
    int counter = 0;

    /**
     * False while the sensor reports something near, so the razor cannot be stopped mid-shave.
     */
    boolean isAllowStop = true;

    InterstitialAd interstitialAd;



    Vibrator vibrator;

    ImageView imgShadow;

    @Override
    public void onBackPressed() {
        // super finishes the activity; the motor sound is then stopped if it is still playing.
        super.onBackPressed();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PScreen.FullScreenButShowActionbar(this);

        setContentView(R.layout.activity_main);


        FB_ADS_Load_Update_Webservice.LoadADInterstitial(this, getResources().getString(R.string.fb_interstitial));


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        imgShadow = findViewById(R.id.img_shadow);
        makeMyPlayer();


        // The rating dialog appears only when askforRate returns true, and only its positive
        // button leads to rate.
        if (PRateShareETC.askforRate(MainActivity.this,new int[]{2,3,10,30})){
            DialogInterface.OnClickListener rateDialogListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        PRateShareETC.rate(MainActivity.this);
                    }
                }
            };
            PDialog.showSimple(MainActivity.this,rateDialogListener,"Like this App ?","Rate us on google play","Sure","Later");

        }


        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity because the new screen triggers onPause here, which
                // would otherwise release the players and finish.
                isAllowPause = true;
                Intent intent = new Intent(MainActivity.this, DialogActivity.class);
                startActivity(intent);

            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Real Razor is a App provides you Fantastic Experience of Trimmer(Razor) with your Android Device :>");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });
        findViewById(R.id.on_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // While something is near the sensor, isAllowStop is false and taps on this button
                // are ignored.
                if (isAllowStop) {

                    // Stopping needs two taps
                    if (counter == 0) {
                        // Example: from 0, the first tap sets counter to 1 and returns. If a near
                        // reading blocks taps, counter stays at 1, so a single tap after the
                        // object moves away stops the razor.
                        counter++;

                        return;
                    } else {
                        counter = 0;
                        v.setVisibility(View.GONE);
                        isOn = false;
                        // The ad is shown only when the isFBI flag is set, the ad object exists
                        // and it has finished loading.
                        if (FB_ADS_Load_Update_Webservice.isFBI) {


                            if(FB_ADS_Load_Update_Webservice.fbInterstitialAdObj!=null){
                            if (FB_ADS_Load_Update_Webservice.fbInterstitialAdObj.isAdLoaded()) {
                                FB_ADS_Load_Update_Webservice.fbInterstitialAdObj.show();
                                }
                            }

                        }
                        // Stopped players cannot simply be started again, which is why the razor
                        // tap calls makeMyPlayer before start.
                        mp.stop();
                        mp_shaving.stop();
                        vibrator.cancel();
                        imgShadow.setImageResource(R.drawable.white_shadow);

                    }
                }

            }
        });

        findViewById(R.id.razor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                findViewById(R.id.on_button).setVisibility(View.VISIBLE);

                // Start Playing :>
                isOn = true;

                // mp is not playing here, so makeMyPlayer releases the stopped pair and creates
                // fresh players.
                makeMyPlayer();

                mp.start();
                mp.setLooping(true);

                imgShadow.setImageResource(R.drawable.green_screen);

            }
        });


        sensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {

                // Android reports proximity as a distance in centimetres. Readings of 1.0 or less
                // count as near, so 0.0 starts shaving and 5.0 pauses it.
                float reading = event.values[0];
                PLog.print("Reading " + reading + " " + isOn);

                if (isOn) {

                    // Something is near the sensor: shaving
                    if (reading <= 1.0f) {

                        // 1,000,000 ms is about 16.7 minutes, so the vibration lasts until a far
                        // reading or the stop tap cancels it.
                        vibrator.vibrate(1000000);

                        mp_shaving.start();
                        mp_shaving.setLooping(true);

                        isAllowStop = false;

                    } else {
                        if (mp_shaving.isPlaying()) {
                            // The sound is paused rather than stopped so the next near reading can
                            // resume it with start.
                            mp_shaving.pause();
                        }
                        isAllowStop = true;
                        vibrator.cancel();
                    }

                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // The listener is registered once, here, and only the teardown branch of onPause
        // unregisters it.
        sensorManager.registerListener(sensorEventListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * The first call creates both players. Later calls return early while the motor plays, keeping
     * both players intact, and otherwise release and recreate both.
     */
    private void makeMyPlayer() {
        if (mp != null) {
            if (mp.isPlaying()) {
                return;
            }
            mp.release();
            mp_shaving.release();
        }
        mp = MediaPlayer.create(this, R.raw.maq1);
        mp_shaving = MediaPlayer.create(this, R.raw.maq2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The players are recreated on every resume unless the motor is playing.
        makeMyPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!isAllowPause) {
            // The listener is unregistered before vibrator is nulled so later sensor events cannot
            // reach the null field.
            sensorManager.unregisterListener(sensorEventListener);
            vibrator = null;
            if (mp.isPlaying()) {
                mp_shaving.stop();
                mp.stop();
            }
            mp.release();
            mp_shaving.release();
            // The activity finishes because its players are now released.
            finish();
        }

        // Reset on every pause so only the pause right after opening the info screen is skipped.
        isAllowPause = false;

    }


}
