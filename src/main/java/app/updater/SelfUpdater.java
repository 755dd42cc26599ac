/*
 * Wraps the application context, so package manager and package name calls work on it, and keeps
 * the activity for starting other activities. Its coroutine context is the one from a MainScope,
 * which combines a SupervisorJob with the main dispatcher. Coroutines launched on it therefore run
 * on the UI thread, and one failing child does not cancel the others.
 */
package app.updater;

import android.app.Activity;
import android.content.ContextWrapper;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Coroutine scope bound to an activity, used to check for and install newer releases of the app.
 */
public final class SelfUpdater extends ContextWrapper implements CoroutineScope {
    public final CoroutineScope scope;
    public final Activity activity;

    public SelfUpdater(Activity activity) {
        super(activity.getApplicationContext());

        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        // Created once per updater; its job is never cancelled here.
        scope = CoroutineScopeKt.MainScope();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /**
     * Parsed release description. versionName and apkUrl are checked when it is built and throw if
     * null.
     */
    public static final class ReleaseInfo {

        public final long versionCode;
        public final String versionName;
        public final String apkUrl;

        public ReleaseInfo(long versionCode, String versionName, String apkUrl) {
            Intrinsics.checkNotNullParameter(versionName, "versionName");
            Intrinsics.checkNotNullParameter(apkUrl, "apkUrl");

            this.versionCode = versionCode;
            this.versionName = versionName;
            this.apkUrl = apkUrl;
        }
    }
}
