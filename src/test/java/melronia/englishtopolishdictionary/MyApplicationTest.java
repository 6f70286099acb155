/*
 * Checks the app-open ad flow under Robolectric: the first start of MainActivity loads an ad
 * without showing it, and coming back from the background shows that ad and then loads a new one.
 * It reads private fields of MyApplication and its ad manager by reflection, so renaming
 * appOpenAdManager, appOpenAd, isShowingAd or currentActivity breaks this test.
 */
package melronia.englishtopolishdictionary;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static melronia.englishtopolishdictionary.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private static void toBackground(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop();
        }
        // The process lifecycle reports ON_STOP a short while after the last screen stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void appOpenAdLoadsOnFirstStartAndShowsOnTheNext() {
        // Starts ProcessLifecycleOwner, which is otherwise not set up here; without it the app
        // gets no foreground or background events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "melronia.englishtopolishdictionary.lifecycle-process");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Object ads = ReflectionHelpers.getField(app, "appOpenAdManager");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Object loaded = ReflectionHelpers.getField(ads, "appOpenAd");
        assertNotNull(loaded);
        assertFalse(ReflectionHelpers.getField(ads, "isShowingAd"));

        toBackground(main);
        main.start();
        // Show reports the ad as shown at once and posts its dismissal, so the flag stays true
        // until the next idle.
        assertTrue(ReflectionHelpers.getField(ads, "isShowingAd"));
        // While the ad shows, a screen that starts does not become the one it is shown over.
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class).setup();
        assertSame(main.get(), ReflectionHelpers.getField(app, "currentActivity"));
        idle();
        // That idle ran the posted dismissal, which cleared the flag and loaded a different ad.
        assertFalse(ReflectionHelpers.getField(ads, "isShowingAd"));
        Object next = ReflectionHelpers.getField(ads, "appOpenAd");
        assertNotNull(next);
        assertNotSame(loaded, next);
        toBackground(history, main);
    }
}
