/*
 * Registers a low-importance notification channel with id "ForegroundService" when the process
 * starts, on API 26 and later, where notifications need a channel. Older versions skip this step,
 * because NotificationChannel does not exist there.
 */
package belvilin.euctoolkit;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import belvilin.euctoolkit.web.R;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

        Intrinsics.checkNotNullParameter(context, "context");

        // Repeating this on each start is allowed: re-creating an existing channel id only updates
        // its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Iterable channels = CollectionsKt.listOf(
                new NotificationChannel(
                    "ForegroundService",
                    context.getString(R.string.service_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            );

            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NotificationManager.class);
            // Throws if the system returned no NotificationManager.
            Intrinsics.checkNotNull(notificationManager);

            for (Object channel : channels) notificationManager.createNotificationChannel((NotificationChannel) channel);
        }
    }
}
