package app.updater;

import android.app.Activity;
import android.content.ContextWrapper;

import c.b.a.a.a;

import d.j.b.e_2;

import e.a.y;

/**
 * Coroutine scope bound to an activity, used to check for and install newer releases of the app.
 */
public final class SelfUpdater extends ContextWrapper implements y {
    public static final int DEFAULT_VALUE;
    public final y scope;
    public final Activity activity;

    static {
        DEFAULT_VALUE = 0;
    }

    public SelfUpdater(Activity activity) {
        // The base context is the application context. The activity is kept separately because
        // installing starts an activity from it.
        super(activity.getApplicationContext());

        e_2.d(activity, "activity");

        this.activity = activity;
        scope = a.a();
    }

    @Override
    public d.g.f_2 p() {
        return scope.p();
    }

    /**
     * Release description read by LatestVersionCheck: version code, version name and APK URL.
     */
    public static final class ReleaseInfo {

        public final long versionCode;
        public final String versionName;
        public final String apkUrl;

        public ReleaseInfo(long versionCode, String versionName, String apkUrl) {
            e_2.d(versionName, "versionName");
            e_2.d(apkUrl, "apkUrl");

            this.versionCode = versionCode;
            this.versionName = versionName;
            this.apkUrl = apkUrl;
        }
    }
}
