/*
 * Runs the update check and the install against a local file server under Robolectric. An https
 * URL handler redirects the updater's requests to that server. The server serves a three-line
 * release file (version code, version name, APK address) and a copied APK. The tests cover five
 * cases: a newer version reaches the installer intent; an equal version shows no dialog; an
 * unreachable server shows no dialog; an APK of another package starts nothing; and a malformed
 * release file gives null.
 */
package app.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import fileserver.FileServer;
import testing.LedRig;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdaterTest {
    /** Port of the stand-in that the updater's fixed https address is pointed at. */
    private static volatile int port;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void pointTheDownloadServerAtTheStandIn() {
        try {
            // The factory can be set only once per JVM, and a second call throws Error. Returning
            // null for other protocols keeps their default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Only the path of the requested URL is kept. Scheme and host become the local
                    // server's, and port is read when the connection opens, so each test's server
                    // is used.
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier test class in this JVM.
        }
    }

    private FileServer serve(String release) throws IOException {
        Path root = folder.getRoot().toPath();
        Files.createDirectories(root.resolve("apps/euc-toolkit"));
        Files.writeString(root.resolve("apps/euc-toolkit/latest"), release);
        // The copied file serves as the APK to download.
        Files.copy(Paths.get("target/resources.ap_"), root.resolve("update.apk"), StandardCopyOption.REPLACE_EXISTING);
        FileServer server = new FileServer(root, 0);
        // Stored before the check runs, so redirected requests reach this server.
        port = server.port();
        return server;
    }

    /** Starts the main screen, which checks for an update, and lets the check finish. */
    private LedRig startAndCheck() throws InterruptedException {
        LedRig rig = new LedRig().start();
        // Waits up to about five seconds in 100 ms steps, idling the main looper so that a dialog
        // posted after the background check can appear. It stops early once a dialog exists.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowMainLooper().idle();
        }
        return rig;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        try (FileServer server = serve("2\n2.0\nhttps://downloads.example/update.apk")) {
            LedRig rig = startAndCheck();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent intent = null;
            // Allows up to about ten seconds for the download to finish and the installer intent
            // to start.
            for (int i = 0; i < 100 && intent == null; i++) {
                Thread.sleep(100);
                shadowMainLooper().idle();
                intent = shadowOf(rig.activity).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("content", intent.getData().getScheme());
            assertEquals("application/vnd.android.package-archive", intent.getType());
            // The installer gets a content URI with read permission granted, not a file path.
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertTrue(new File(rig.app.getCacheDir(), "update.apk").isFile());
        }
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        try (FileServer server = serve("1\n1.0\nhttps://downloads.example/update.apk")) {
            startAndCheck();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void unreachableServerShowsNoDialog() throws Exception {
        // The server is closed before the check, so the release request fails and no dialog
        // appears.
        serve("2\n2.0\nhttps://downloads.example/update.apk").close();
        startAndCheck();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void apkOfAnotherPackageStartsNothing() {
        LedRig rig = new LedRig().start();
        File other = new File("/usr/share/android-framework-res/framework-res.apk");
        // The framework APK belongs to another package, and the test expects InstallApkTask to
        // start no installer for it.
        new InstallApkTask(new SelfUpdater(rig.activity), other).run();
        assertNull(shadowOf(rig.activity).getNextStartedActivity());
    }

    @Test
    public void malformedReleaseFileGivesNull() throws Exception {
        try (FileServer server = serve("two\n2.0\nhttps://downloads.example/update.apk")) {
            // "two" is not a number, so the release file cannot be parsed and the check returns
            // null.
            assertNull(new LatestVersionCheck(null).invoke(null, null));
        }
    }
}
