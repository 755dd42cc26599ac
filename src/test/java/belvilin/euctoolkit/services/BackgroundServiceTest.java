/*
 * Tests the background service and its EUC World reader under Robolectric against local HTTP
 * servers on port 8080. The service tests build a LedRig for fresh shared state and write a speed
 * reading into a temporary folder that FileServer serves. They then let the service's loops run
 * through runUntil while watching the rig's recorded commands and the notification title. The last
 * two tests cover the reader's failure counting on its own and the Moshi parsing of the riding
 * app's JSON.
 */
package belvilin.euctoolkit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Notification;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.connection.probe.EucWorld;
import app.status.AppStatus;
import app.status.AppStatusItem;
import belvilin.euctoolkit.datasources.eucworld.EucWorldJsonData;
import fileserver.FileServer;
import kotlinx.coroutines.CoroutineScopeKt;
import testing.LedRig;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Lets the service's loops run, a second of the main looper's time at a go, until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, so a condition that never comes true costs about ten real seconds
        // and a hundred simulated ones before the assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowMainLooper().idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private Path writeSpeed(float speed) throws Exception {
        Path file = folder.getRoot().toPath().resolve("api/values");
        Files.createDirectories(file.getParent());
        // The float is joined in as text, so writeSpeed(25) writes "v":25.0.
        Files.writeString(file, "{\"vsp\":{\"t\":\"Speed\",\"v\":" + speed + ",\"d\":true,\"p\":1},\"new\":{\"v\":1}}");
        return file;
    }

    @Test
    public void startsInTheForegroundWithTheWaitingTitle() {
        // Built only for its constructor, which clears state a previous test left; the service
        // starts with no controller and no riding app.
        new LedRig();
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Waiting for connections", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        service.destroy();
    }

    @Test
    public void wheelSpeedFromTheRidingAppReachesTheLeds() throws Exception {
        LedRig rig = new LedRig().connect();
        writeSpeed(25);
        // Built here but created only inside the try, once the file server is listening.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class);
        try (FileServer server = new FileServer(folder.getRoot().toPath(), 8080)) {
            service.create();
            // Waits for the rig to record this exact command, then checks that another had been
            // written by then.
            runUntil(() -> rig.writes.contains("59000003"));
            assertTrue(rig.writes.contains("0400002c"));
            // Labels in the order the items were added: the LED controller first.
            assertEquals("Connected to LED controller, EUC World", rig.notificationTitle().toString());

            // Overwriting the same file changes what the next read returns without restarting the
            // server.
            writeSpeed(0);
            runUntil(() -> rig.writes.contains("4000002c"));
        }
        // With the riding app gone, reading stops after six failed reads and the status item goes.
        // The reader drops the item and then re-posts the notification on its own thread.
        runUntil(() -> !AppStatus.connectedItems.contains(AppStatusItem.EUC_WORLD_CONNECTED)
            && "Connected to LED controller".equals(rig.notificationTitle().toString()));
        service.destroy();
    }

    @Test
    public void failedReadsBetweenUnchangedOnesDoNotStopTheReading() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        // Every other request fails; the others answer the same body.
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes();
            // Worked: request 1 gets 200, request 2 gets 500 and request 3 gets 200 again, so no
            // two failed reads ever come in a row.
            exchange.sendResponseHeaders(requests.incrementAndGet() % 2 == 0 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The reader is built directly with the app context and a main-thread coroutine scope,
        // without the service.
        EucWorld eucWorld = new EucWorld(RuntimeEnvironment.getApplication(), CoroutineScopeKt.MainScope());
        try {
            eucWorld.setRunning(true);
            // Polls every 10 ms for up to about ten seconds until 20 requests have come in, about
            // half of them failed.
            for (int i = 0; i < 1000 && requests.get() < 20; i++) Thread.sleep(10);
            assertTrue(eucWorld.getRunning());
        } finally {
            eucWorld.setRunning(false);
            server.stop(0);
        }
    }

    @Test
    public void jsonWithUnknownAndMissingKeysParses() throws Exception {
        JsonAdapter<EucWorldJsonData> adapter = new Moshi.Builder().build().adapter(EucWorldJsonData.class);
        // Unknown keys at the top level and inside vsp are skipped, and vsp has no "t", so its
        // title stays null.
        EucWorldJsonData data = adapter.fromJson("{\"zzz\":[1,{}],\"vsp\":{\"v\":12.5,\"x\":null},\"vbf\":{\"t\":\"Battery\",\"v\":80.5}}");
        assertEquals(12.5F, data.vsp.value, 0);
        assertEquals(null, data.vsp.title);
        assertEquals(80.5, data.vbf.value, 0);
        assertEquals(null, data.ccu);
        assertEquals(data, adapter.fromJson(adapter.toJson(data)));
        // Null fields such as ccu are left out of the output, since Moshi omits nulls by default.
        assertFalse(adapter.toJson(data).contains("ccu"));
    }
}
