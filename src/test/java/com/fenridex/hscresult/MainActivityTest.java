/*
 * Drives the app's screens under Robolectric and checks the intents they start. Each test launches
 * MainActivity, optionally with pushed extras, then follows clicks. The helpers take each started
 * intent from the shadow of the screen that started it and check its target or address. For in-app
 * screens they then launch the next activity with that same intent, so its extras arrive as sent.
 * Intents are taken in the order they were started, so each check must match the click just made.
 */
package com.fenridex.hscresult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners exist
     * before the test touches them.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * An empty intent carries no "url" or "h" extras, so the main screen stays open instead of
     * handing off to a link or a notification.
     */
    private static MainActivity main() {
        return launch(MainActivity.class, new Intent());
    }

    /** Launches the screen that {@code from} started, with the intent it really started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Each call removes the earliest recorded start, so a second call sees the next one; if
        // nothing was started this is null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong target fail with a clear mismatch rather
        // than launching the wrong screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return launch(screen, started);
    }

    /**
     * Takes the next started intent, like next(), but only checks that it views the given address.
     */
    private static void assertView(Activity from, String address) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(address, started.getDataString());
    }

    @Test
    public void mainScreenShowsCardsSubscribesTopicsAndHidesFailedBanners() {
        // Read before creation so the interstitial's scheduled time can be given as an offset from
        // this moment.
        long created = SystemClock.uptimeMillis();
        MainActivity activity = main();

        // isShown is true only if the view and all its ancestors are visible and attached.
        for (int id : new int[] {R.id.card1, R.id.card2, R.id.fab}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // containsAll allows other topics in the shared singleton set, whose LinkedHashSet also
        // folds repeated subscriptions into one.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(
                Arrays.asList("hsc_result", "notification_activity", "all", "button_url")));

        // Runs the tasks waiting on the main looper, among them the onAdFailedToLoad calls that
        // AdView.loadAd posts; only after these are the banners expected to be GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_2).getVisibility());

        // The interstitial's show() is what is left to run, 4000 ms after creation.
        assertEquals(Duration.ofMillis(created + 4000),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // With creation at time t, the show() task is due at t + 4000, so advancing 4000 ms runs
        // it and nothing should remain queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void pushedLinkIsOpenedAndTheScreenFinishes() {
        // A "url" extra makes the screen view that address and finish instead of showing its
        // cards.
        MainActivity activity = launch(MainActivity.class,
                new Intent().putExtra("url", "https://links.example/news"));

        assertView(activity, "https://links.example/news");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushedNotificationShowsItsTextAndButtonOnlyWithButtonText() {
        // The inner launch starts Notification; next() takes that intent and launches it with the
        // h, b, bt and bu extras intact.
        Notification screen = next(launch(MainActivity.class, new Intent().putExtra("h", "Head")
                .putExtra("b", "Body").putExtra("bt", "Visit").putExtra("bu", "https://links.example/n")),
                Notification.class);
        assertEquals("নটিফিকেশন", screen.getTitle().toString());
        assertEquals("Head", ((TextView) screen.findViewById(R.id.head)).getText().toString());
        assertEquals("Body", ((TextView) screen.findViewById(R.id.body)).getText().toString());
        TextView visit = screen.findViewById(R.id.visit);
        assertEquals("Visit", visit.getText().toString());
        // The button opens the "bu" address.
        visit.performClick();
        assertView(screen, "https://links.example/n");

        // With no "bt" extra the button is hidden.
        Notification plain = next(launch(MainActivity.class, new Intent().putExtra("h", "Head")),
                Notification.class);
        assertEquals(View.GONE, plain.findViewById(R.id.visit).getVisibility());

        // "bt" without "bu" shows the button, but clicking it starts nothing.
        Notification noLink = next(launch(MainActivity.class, new Intent().putExtra("h", "Head")
                .putExtra("bt", "Visit")), Notification.class);
        noLink.findViewById(R.id.visit).performClick();
        assertNull(shadowOf(noLink).getNextStartedActivity());
    }

    /** Clicks a card of the main screen and launches the screen it started. */
    private static <T extends Activity> T fromCard(int card, Class<T> screen) {
        MainActivity activity = main();
        activity.findViewById(card).performClick();
        return next(activity, screen);
    }

    @Test
    public void onlineResultCardsOpenWebWithTheirWebsites() {
        OnlineResult screen = fromCard(R.id.card1, OnlineResult.class);
        assertEquals(screen.getString(R.string.card1), screen.getTitle().toString());

        // OnlineResult's cards use the same ids as the main screen's; each click's intent is taken
        // by next(), which also runs Web's onCreate.
        screen.findViewById(R.id.card1).performClick();
        assertEquals("https://eboardresults.com/app/stud/",
                next(screen, Web.class).getIntent().getStringExtra("url"));
        screen.findViewById(R.id.card2).performClick();
        assertEquals("http://www.educationboardresults.gov.bd/",
                next(screen, Web.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void webLoadsTheAddressItWasStartedWith() {
        OnlineResult screen = fromCard(R.id.card1, OnlineResult.class);
        screen.findViewById(R.id.card2).performClick();
        Web web = next(screen, Web.class);

        // The shadow records the last address passed to loadUrl, which Web takes from its "url"
        // extra.
        WebView view = web.findViewById(R.id.web);
        assertEquals("http://www.educationboardresults.gov.bd/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void smsJoinsTheTrimmedFieldsAndComposesTo16222() {
        SMS screen = fromCard(R.id.card2, SMS.class);
        assertEquals(screen.getString(R.string.card2), screen.getTitle().toString());

        // Leading and trailing spaces are trimmed and the four fields joined by single spaces: "
        // board ", "exam", " year", "box  " become "board exam year box".
        String[] fields = {" board ", "exam", " year", "box  "};
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        screen.findViewById(R.id.button4).performClick();

        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:16222", sms.getDataString());
        assertEquals("board exam year box", sms.getStringExtra("sms_body"));
    }

    @Test
    public void fabOpensTheVideoLink() {
        MainActivity activity = main();
        activity.findViewById(R.id.fab).performClick();
        assertView(activity, "https://links.example/yt");
    }

    @Test
    public void optionsMenuItemsStartTheirIntents() {
        MainActivity activity = main();

        // Each menu click starts one intent, which the following assertion takes before the next
        // click.
        shadowOf(activity).clickMenuItem(R.id.more);
        assertView(activity, "market://search?q=pub:Example Publisher");
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertView(activity, "market://details?id=com.fenridex.hscresult");
        // The rate item also shows this toast.
        assertEquals("৫ স্টার রেটিং দিন", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.share);
        // Share and feedback start a chooser; the intent that carries the content sits under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending, a newline and the app link, is fixed; the text before it is not
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://links.example/app"));
        shadowOf(activity).clickMenuItem(R.id.feed);
        Intent feed = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"feedback@mail.example"},
                feed.getStringArrayExtra(Intent.EXTRA_EMAIL));

        shadowOf(activity).clickMenuItem(R.id.fb);
        assertView(activity, "https://facebook.com/examplepage");
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        shadowOf(activity).clickMenuItem(R.id.fb);
        assertView(activity, "fb://page/FACEBOOK_PAGE_ID");

        shadowOf(activity).clickMenuItem(R.id.offer);
        assertView(activity, "https://links.example/offer");
        // Exit starts a home-category intent and finishes the main screen.
        shadowOf(activity).clickMenuItem(R.id.exit);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesOnlineResultAndSmsWhenNoInterstitialHasLoaded() {
        // With no interstitial loaded, back closes each screen right away.
        OnlineResult online = fromCard(R.id.card1, OnlineResult.class);
        online.onBackPressed();
        assertTrue(online.isFinishing());

        SMS sms = fromCard(R.id.card2, SMS.class);
        sms.onBackPressed();
        assertTrue(sms.isFinishing());
    }
}
