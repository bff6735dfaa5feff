package com.fenridex.hscresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenShowsCardsSubscribesTopicsAndHidesFailedBanners() {
        long created = SystemClock.uptimeMillis();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int id : new int[] {R.id.card1, R.id.card2, R.id.fab}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(
                Arrays.asList("hsc_result", "notification_activity", "all", "button_url")));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_2).getVisibility());

        // The interstitial's show() is what is left to run, 4000 ms after creation.
        assertEquals(Duration.ofMillis(created + 4000),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
