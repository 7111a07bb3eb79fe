/*
 * Robolectric tests that drive MainActivity with clicks, simulated proximity readings, back and
 * pause, then check its media players, vibrator, glow drawable, started intents and dialogs
 * through Robolectric shadows. Each test gets a newly built and resumed activity from launch. The
 * helpers read the activity's package-visible fields sensorManager, proximity, vibrator,
 * imgShadow, mp and mp_shaving directly.
 */
package com.dorvivo.realrazor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void launch() {
        // Registers the proximity sensor and fake media info before setup, so the activity finds
        // them while it is created and resumed.
        Start.device();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Sends one event with this distance to every listener on the activity's sensor manager; the
     * tests use 0 as near and 5 as far.
     */
    void proximity(float reading) {
        shadowOf(activity.sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(activity.proximity, new float[] {reading}).build());
    }

    boolean vibrating() {
        return shadowOf(activity.vibrator).isVibrating();
    }

    /**
     * Identifies the glow image by the resource id its drawable was created from.
     */
    int glow() {
        return shadowOf(activity.imgShadow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsWhiteGlow() {
        assertEquals(R.drawable.white_shadow, glow());
    }

    @Test
    public void tapOnRazorSwitchesOn() {
        tap(R.id.razor);
        assertTrue(activity.findViewById(R.id.on_button).isShown());
        assertTrue(activity.mp.isPlaying() && activity.mp.isLooping());
        assertEquals(R.drawable.green_screen, glow());
    }

    /**
     * A near reading does nothing while off. Once on, it starts vibration and the looping shaving
     * sound, on_button taps cannot switch off while near, and a far reading stops both.
     */
    @Test
    public void nearShavesWhileOnAndBlocksStopping() {
        proximity(0f);
        assertFalse(vibrating());
        tap(R.id.razor);
        proximity(0f);
        assertTrue(vibrating() && activity.mp_shaving.isLooping());
        tap(R.id.on_button);
        tap(R.id.on_button);
        assertTrue(activity.isOn);
        proximity(5f);
        assertFalse(vibrating() || activity.mp_shaving.isPlaying());
    }

    /**
     * The second razor tap and the first on_button tap leave the motor playing; only the second
     * on_button tap switches off. The stub ad logs once each time a loaded ad is shown, so one
     * entry means one interstitial.
     */
    @Test
    public void twoTapsSwitchOffAndShowTheInterstitialOnce() {
        tap(R.id.razor);
        // Kept so the later checks test the player that the first tap started.
        var motor = activity.mp;
        tap(R.id.razor);
        tap(R.id.on_button);
        assertTrue(motor.isPlaying());
        tap(R.id.on_button);
        assertFalse(activity.findViewById(R.id.on_button).isShown() || motor.isPlaying());
        assertEquals(R.drawable.white_shadow, glow());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void shareSendsTheStoreLink() {
        tap(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("https://play.google.com/store/apps/details?id=com.dorvivo.realrazor",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStopsTheMotor() {
        tap(R.id.razor);
        activity.onBackPressed();
        assertFalse(activity.mp.isPlaying());
    }

    @Test
    public void leavingStopsAndFinishes() {
        tap(R.id.razor);
        controller.pause();
        assertTrue(activity.isFinishing());
        // END is the state a MediaPlayer enters after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
        assertFalse(shadowOf(activity.sensorManager).hasListener(activity.sensorEventListener));
    }

    /**
     * One pause right after opening info keeps the activity running and playing on resume; the
     * next pause finishes it.
     */
    @Test
    public void infoOpensDialogActivityAndSurvivesOnePause() {
        tap(R.id.razor);
        tap(R.id.info);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        assertTrue(dialog.findViewById(R.id.how_to).isShown());
        controller.pause();
        assertFalse(activity.isFinishing());
        assertTrue(controller.resume().get().mp.isPlaying());
        controller.pause();
        assertTrue(activity.isFinishing());
    }

    /**
     * The activity built in launch is the first start and shows no dialog; building a second
     * MainActivity is the second start, which is expected to show the rate dialog.
     */
    @Test
    public void secondLaunchAsksForRateAndSureOpensTheStore() {
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Like this App ?", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper tasks so anything the click posted has run before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.dorvivo.realrazor",
                shadowOf(second).getNextStartedActivity().getDataString());
    }
}
