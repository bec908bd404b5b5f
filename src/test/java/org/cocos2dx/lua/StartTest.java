/*
 * Runs two Robolectric tests whose assertions read only what the Printed rule captured from
 * System.out. The first lets Host.start follow each activity launch from the launcher to the last
 * one, then expects an AppActivity, the splash line and an SDK init naming AppActivity. The second
 * drives one AppActivity through a new intent, an activity result and pause, stop, restart and
 * destroy, then checks that each call reached PoolSdkHelper.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Printed;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit needs this field public, and it swaps System.out around each test, so text() holds
     * only that test's output.
     */
    @Rule
    public Printed printed = new Printed();

    @Test
    public void splashLeadsToAppActivityWhichInitsTheSdk() throws Exception {
        Activity settled = Host.start();

        assertTrue(settled instanceof AppActivity);
        assertTrue(printed.text().contains("PoolSplashActivity: splash shown"));
        assertTrue(printed.text().contains("PoolSdkHelper.init AppActivity"));
    }

    @Test
    public void appActivityForwardsItsLifecycleToTheSdk() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        app.newIntent(new Intent("again"));
        Intent request = new Intent(Intent.ACTION_PICK);
        app.get().startActivityForResult(request, 5);
        // Activity.RESULT_OK is -1, which is why the expected text below reads "onActivityResult 5
        // -1" for request code 5.
        shadowOf(app.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        app.pause().stop().restart().destroy();

        // The checks use contains, so "onNewIntent Intent { act=again" only has to match the start
        // of the printed Intent.toString().
        for (String call : new String[] {"onStart", "onResume", "onNewIntent Intent { act=again", "onActivityResult 5 -1",
                "onPause", "onStop", "onRestart", "onDestroy"}) {
            // The call string is the failure message, so a failing run names the call that was
            // never printed.
            assertTrue(call, printed.text().contains("PoolSdkHelper." + call));
        }
    }
}
