/*
 * Checks that the app object Robolectric creates before each test has already registered the
 * "ForegroundService" notification channel at low importance.
 */
package belvilin.euctoolkit;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startCreatesTheQuietForegroundServiceChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        // If no channel has this id, the lookup returns null and the next line throws instead of
        // failing an assertion.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("ForegroundService");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }
}
