/*
 * Runs the app end to end under Robolectric and prints what it shows rather than asserting. It
 * writes one speed reading into a temporary folder and serves that folder over HTTP on port 8080.
 * It then starts the main screen through LedRig and creates the background service from the intent
 * the app itself started. After a few simulated seconds it prints each visible text on the main
 * screen, then the status notification title.
 */
package belvilin.euctoolkit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import belvilin.euctoolkit.services.BackgroundService;
import fileserver.FileServer;
import testing.LedRig;

/**
 * The start: Robolectric hosts the app as Android would. Bluetooth is on, location is granted,
 * and the stubs/ file server stands for the riding app on 127.0.0.1:8080. Prints what the main
 * screen and the status notification show. Run with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void start() throws Exception {
        // The reading sits at api/values under the temporary root, so the server answers it at
        // /api/values.
        Path values = folder.getRoot().toPath().resolve("api/values");
        Files.createDirectories(values.getParent());
        Files.writeString(values, "{\"vsp\":{\"t\":\"Speed\",\"v\":18.5,\"d\":true,\"p\":1}}");
        try (FileServer ridingApp = new FileServer(folder.getRoot().toPath(), 8080)) {
            LedRig rig = new LedRig().start();
            // Robolectric only records the services the app starts, so the service is built from
            // that recorded intent.
            Intent serviceIntent = shadowOf(rig.app).getNextStartedService();
            ServiceController<BackgroundService> service =
                Robolectric.buildService(BackgroundService.class, serviceIntent).create();
            // Each of the three rounds moves the main looper one second ahead, then sleeps in real
            // time so work on other threads can catch up.
            for (int i = 0; i < 3; i++) {
                shadowMainLooper().idleFor(Duration.ofSeconds(1));
                Thread.sleep(200);
            }
            System.out.println("Main screen:");
            print(rig.activity.getWindow().getDecorView());
            System.out.println("Status notification: " + rig.notificationTitle());
            service.destroy();
        }
    }

    /**
     * Walks the view tree depth first, skipping hidden text views and printing an empty text's
     * hint in parentheses.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
