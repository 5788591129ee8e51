/*
 * Checks TweetListAdapter rows using twitter4j objects built as dynamic proxies instead of real
 * tweets. fake turns name/value pairs into a proxy that answers each named method with its value,
 * and tweet uses it to give a Status a user screen name, text, media entities and one fixed
 * creation time. The test reads a row's name, text, date and image views, reuses that row for a
 * second tweet, then renders it again under a German default locale.
 */
package com.zenbetra.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briravel.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.User;

@RunWith(RobolectricTestRunner.class)
public class TweetListAdapterTest {

    /**
     * answers alternates method names with the values they return; a method not listed answers
     * null, which fails on unboxing if its return type is primitive.
     */
    private static <T> T fake(Class<T> type, Object... answers) {
        Map<String, Object> values = new HashMap<String, Object>();
        // An odd number of answers throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < answers.length; i += 2) {
            values.put((String) answers[i], answers[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> values.get(method.getName())));
    }

    private static Status tweet(String name, String text, MediaEntity... media) {
        // With no media passed, the varargs array is empty rather than null, so the second tweet
        // covers the no-image case. Month index 2 is March, as Calendar months count from zero.
        return fake(Status.class, "getUser", fake(User.class, "getScreenName", name), "getText", text,
                "getMediaEntities", media, "getCreatedAt", new GregorianCalendar(2014, 2, 5, 15, 7, 12).getTime());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTweetAndImageOnlyWithMedia() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaEntity photo = fake(MediaEntity.class, "getMediaURL", "http://127.0.0.1:9/photo.png");
        TweetListAdapter adapter = new TweetListAdapter(activity, Arrays.asList(
                tweet("dana.evans", "See you at the summit", photo), tweet("bella", "Slides are up")));

        View row = adapter.getView(0, null, null);
        assertEquals("@dana.evans", text(row, R.id.tvTweetsName));
        assertEquals("See you at the summit", text(row, R.id.tvTweetsText));
        String date = text(row, R.id.tvTweetDate);
        // Under the default locale the row shows the month, day and year with no time, hence the
        // check for no colon.
        assertTrue(date, date.startsWith("Mar 5, 2014"));
        assertFalse(date, date.contains(":"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivTweetImage).getVisibility());

        // A reused row takes the next tweet and hides the image it had.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("@bella", text(row, R.id.tvTweetsName));
        assertEquals("Slides are up", text(row, R.id.tvTweetsText));
        assertEquals(View.GONE, row.findViewById(R.id.ivTweetImage).getVisibility());

        // A locale whose date and time text has fewer than three words shows the date too.
        Locale locale = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the finally block restores it for tests that run after
        // this one.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("05.03.2014", text(adapter.getView(1, row, null), R.id.tvTweetDate));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
