/*
 * Builds and posts the app's status notification. showStatusNotification reads
 * AppStatus.connectedItems and turns each item into a localized label, or uses a waiting text when
 * the set is empty. It then passes the resulting title to createNotification. createNotification
 * fills a platform Notification.Builder step by step, gating each setting on the API level. The
 * result is a silent, minimum-priority notification whose tap opens MainActivity, and it is posted
 * under id 1, so each call replaces the previous one.
 */
package app.status;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import belvilin.euctoolkit.activities.MainActivity;
import belvilin.euctoolkit.web.R;

public final class ServiceNotifier {

    public static final Notification createNotification(Context context, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        // Explicit intent for MainActivity, wrapped below so that tapping the notification
        // launches it.
        Intent intent = new Intent(context, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent is
        // reused with its extras replaced, so repeated calls share one intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        List<NotificationCompat.Action> actions = new ArrayList<>();
        List<androidx.core.app.Person> persons = new ArrayList<>();
        List<NotificationCompat.Action> wearActions = new ArrayList<>();

        // A blank Notification supplies default values such as flags, defaults, sound and lights,
        // which the builder chain below copies over; only when and icon are set explicitly.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;

        List<String> people = new ArrayList<>();
        notification.icon = R.drawable.ic_stat_all_inclusive;
        // Titles are capped at 5120 characters
        CharSequence charSequence = title;
        if (charSequence.length() > 5120) {
            // Example: a 6000-character title keeps its first 5120 characters, while a
            // 20-character title passes unchanged.
            charSequence = charSequence.subSequence(0, 5120);
        }
        new ArrayList();

        Bundle extras = new Bundle();

        Notification.Builder builder;
        // The channel-aware constructor exists from API 26; older versions have no channels and
        // use the plain constructor.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(context, "ForegroundService");
        } else {
            builder = new Notification.Builder(context);
        }
        // Flags on the blank notification are 0, so ongoing, only-alert-once, auto-cancel and the
        // full-screen high-priority setting all resolve to false. The content intent makes a tap
        // open MainActivity.
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(charSequence).setContentText(null).setContentInfo(null).setContentIntent(pendingIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);

        // PRIORITY_MIN ranks the notification lowest on versions before channels; from API 26 the
        // channel's importance governs instead.
        builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_MIN);

        // Each action is rebuilt as a platform action. Its generated-reply, semantic-action and
        // contextual settings are applied only on API levels that have the matching setters, and
        // are mirrored into the action's extras bundle.
        for (NotificationCompat.Action h : actions) {
            int a = Build.VERSION.SDK_INT;
            Objects.requireNonNull(h);
            Notification.Action.Builder n = new Notification.Action.Builder(null, null, null);

            Bundle bundle = new Bundle();
            bundle.putBoolean("android.support.allowGeneratedReplies", false);
            if (a >= 24) {
                n.setAllowGeneratedReplies(false);
            }
            bundle.putInt("android.support.action.semanticAction", 0);
            if (a >= 28) {
                n.setSemanticAction(0);
            }
            if (a >= 29) {
                n.setContextual(false);
            }
            bundle.putBoolean("android.support.action.showsUserInterface", false);
            n.addExtras(bundle);
            builder.addAction(n.build());
        }

        builder.setShowWhen(true);
        builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);

        // VISIBILITY_PRIVATE hides the content on a secure lock screen while still showing that a
        // notification exists.
        builder.setCategory(null).setColor(0).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(notification.sound, notification.audioAttributes);
        if (people != null && !people.isEmpty()) {
            for (String addPerson : people) {
                builder.addPerson(addPerson);
            }
        }
        Bundle bundle2 = null;
        // Invisible actions are packed under the numbered keys "0", "1" and so on into an
        // android.car.EXTENSIONS bundle. That bundle is stored once in the extras used from API 24
        // and once in the plain extras used below API 24.
        if (wearActions.size() > 0) {
            Bundle bundle3 = new Bundle();
            Bundle bundle4 = bundle3.getBundle("android.car.EXTENSIONS");
            if (bundle4 == null) {
                bundle4 = new Bundle();
            }
            Bundle bundle5 = new Bundle(bundle4);
            Bundle bundle6 = new Bundle();
            for (int i4 = 0; i4 < wearActions.size(); i4++) {
                String num = Integer.toString(i4);
                NotificationCompat.Action action = wearActions.get(i4);
                Bundle bundle7 = new Bundle();
                Objects.requireNonNull(action);
                bundle7.putInt("icon", 0);
                bundle7.putCharSequence("title", null);
                bundle7.putParcelable("actionIntent", null);
                Bundle bundle8 = new Bundle();
                bundle8.putBoolean("android.support.allowGeneratedReplies", false);
                bundle7.putBundle("extras", bundle8);
                bundle7.putParcelableArray("remoteInputs", null);
                bundle7.putBoolean("showsUserInterface", false);
                bundle7.putInt("semanticAction", 0);
                bundle6.putBundle(num, bundle7);
            }
            bundle4.putBundle("invisible_actions", bundle6);
            bundle5.putBundle("invisible_actions", bundle6);
            bundle3.putBundle("android.car.EXTENSIONS", bundle4);

            extras.putBundle("android.car.EXTENSIONS", bundle5);
            bundle2 = bundle3;
        }
        // bundle2 stays null when there are no invisible actions.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setExtras(bundle2).setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setSettingsText(null).setShortcutId(null).setTimeoutAfter(0).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // The channel id is a non-empty literal, so this branch always runs. It clears
            // per-notification sound, lights and vibration and leaves them to the channel.
            if (!TextUtils.isEmpty("ForegroundService")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            for (androidx.core.app.Person person : persons) {
                Objects.requireNonNull(person);
                Person.Builder personBuilder = new Person.Builder();
                personBuilder.setName((CharSequence) null);
                personBuilder.setIcon(null);
                personBuilder.setUri(null);
                personBuilder.setKey(null);
                personBuilder.setBot(false);
                personBuilder.setImportant(false);
                builder.addPerson(personBuilder.build());
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }
        // Silent notification: no vibration, sound or default sound/vibrate flags
        builder.setVibrate(null);
        builder.setSound(null);
        // Clears only the sound and vibrate bits and also stores the result back on the template.
        // Example: defaults of -1 (all) becomes -1 & ~1 & ~2 = -4, which keeps the lights bit.
        builder.setDefaults(notification.defaults = notification.defaults & ~Notification.DEFAULT_SOUND & ~Notification.DEFAULT_VIBRATE);
        if (Build.VERSION.SDK_INT >= 26) {
            // The group key is null and therefore empty, so the notification joins group "silent".
            // GROUP_ALERT_SUMMARY then silences every member that is not a group summary, which
            // includes this notification.
            if (TextUtils.isEmpty((String) null)) {
                builder.setGroup("silent");
            }
            builder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
        }

        // From API 26 the built notification is final, because silencing is already handled by the
        // group alert behavior.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = builder.build();
            notification.getGroup();
            // On API 24 and 25 group alert behavior is unavailable. So when the notification has a
            // group and flag bit 0x200 is clear, its sound, vibration and matching default bits
            // are stripped from the built object.
            if (notification.getGroup() != null && (notification.flags & 0x200) == 0) {
                notification.sound = null;
                notification.vibrate = null;
                notification.defaults = notification.defaults & ~Notification.DEFAULT_SOUND & ~Notification.DEFAULT_VIBRATE;
            }
        } else {
            // Only this pre-24 path attaches the plain extras that carry the car extensions before
            // building.
            builder.setExtras(extras);
            notification = builder.build();
            notification.getGroup();
            if (notification.getGroup() != null && (notification.flags & 0x200) == 0) {
                notification.sound = null;
                notification.vibrate = null;
                notification.defaults = notification.defaults & ~Notification.DEFAULT_SOUND & ~Notification.DEFAULT_VIBRATE;
            }
        }

        // Throws NullPointerException carrying this text if build returned null; otherwise the
        // notification is returned as built.
        Intrinsics.checkNotNullExpressionValue(notification, "Builder(context, NOTIFICATION_CHANNEL_FOREGROUND_SERVICE_ID)\n            .setNotificationSilent()\n            .setSmallIcon(R.drawable.ic_stat_all_inclusive)\n            .setContentTitle(title)\n            .setContentIntent(contentIntent)\n            .setPriority(NotificationCompat.PRIORITY_MIN)\n            .build()");
        return notification;
    }

    /**
     * Rebuilds the title from the current contents of AppStatus.connectedItems on each call. The
     * notification updates only when this is called again after the set changes.
     */
    public static final void showStatusNotification(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Get the status items and display the status of each of them
        Set<AppStatusItem> items = AppStatus.connectedItems;
        String string;
        if (items.isEmpty()) {
            // No status items yet: show the waiting title
            string = context.getString(R.string.service_notification_title_wait);
        } else {
            // Map each status item to its label and join the labels with commas
            ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator<AppStatusItem> it = items.iterator();
            while (it.hasNext()) {
                // Ordinal 0 is EUC_WORLD_CONNECTED and 1 is LED_CONTROLLER_CONNECTED. Reordering
                // the enum swaps the labels, and a new constant without a branch throws
                // NoWhenBranchMatchedException.
                int ordinal = ((AppStatusItem) it.next()).ordinal();
                int resID;
                if (ordinal == 0) {
                    resID = R.string.connected_euc_world;
                } else if (ordinal == 1) {
                    resID = R.string.connected_led_controller;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                labels.add(context.getString(resID));
            }
            // Labels are joined with a comma and a space, with no prefix, postfix or limit (-1),
            // in the set's insertion order. Example: if EUC World was added first and then the LED
            // controller, their two labels appear in that order inside the connected_to text.
            string = context.getString(R.string.connected_to, CollectionsKt.joinToString(labels, ", ", "", "", -1, "...", null));
        }
        // Throws with this text if the resolved string is null.
        Intrinsics.checkNotNullExpressionValue(string, "if (AppStatus.getList().isEmpty())\n            context.getString(R.string.service_notification_title_wait)\n        else {\n            val arguments = AppStatus.getList().map {\n                context.getString(\n                    when (it) {\n                        AppStatusItem.EUC_WORLD_CONNECTED -> R.string.connected_euc_world\n                        AppStatusItem.LED_CONTROLLER_CONNECTED -> R.string.connected_led_controller\n                    }\n                )\n            }.joinToString(\", \")\n\n            context.getString(R.string.connected_to, arguments)\n        }");

        Notification notification = createNotification(context, string);

        NotificationManager systemService = (NotificationManager) context.getSystemService(NotificationManager.class);
        // Throws if the system returns no NotificationManager.
        Intrinsics.checkNotNull(systemService);

        // The fixed id 1 means each post replaces the previous status notification instead of
        // adding another.
        systemService.notify(1, notification);
    }
}
