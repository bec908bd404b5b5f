package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's part, played in Robolectric: starts the app's launcher activity, lets the main
 * looper run, and starts each activity the app asks for. Run it with
 * {@code mvn -q test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {

    @Test
    public void run() throws Exception {
        start();
    }

    /** Returns the activity the app settles in. */
    public static Activity start() throws Exception {
        // With no launcher activity in the manifest the intent is null, the loop never runs and
        // start() returns null.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = null;
        while (intent != null) {
            // Only explicit intents can be followed, since an intent without a component throws
            // here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Host: starting " + cls.getSimpleName());
            current = Robolectric.buildActivity(cls, intent).setup().get();
            // Five seconds of looper time lets delayed posts run, such as a splash timed at two
            // seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Null once the activity started nothing, which ends the loop.
            intent = shadowOf(current).getNextStartedActivity();
        }
        return current;
    }
}
