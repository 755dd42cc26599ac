/*
 * Checks for a newer release as a resumable coroutine body. The first pass starts
 * LatestVersionCheck on the IO dispatcher and may suspend; the resumed pass compares the returned
 * release with the installed version code. When the release is newer, it shows an install dialog
 * whose positive button passes the release to UpdateConfirmListener. create and invoke each build
 * a fresh instance, so every launch starts from state zero.
 */
package app.core.updater;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import app.updater.LatestVersionCheck;
import app.updater.SelfUpdater;
import app.updater.UpdateConfirmListener;

import belvilin.euctoolkit.web.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Reads the latest release off the main thread and, when it is newer than the installed version,
 * offers to install it.
 */
public final class UpdateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SelfUpdater updater;
    /**
     * 0 before the version check has started and 1 once it has been handed to the IO dispatcher;
     * invokeSuspend uses it to tell a first run from a resume.
     */
    private int label;

    public UpdateCheckCoroutine(SelfUpdater updater, Continuation<? super UpdateCheckCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.updater = updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // Set before the call, because a suspended withContext resumes this same method later
            // and must land in the else branch instead of starting a second check.
            label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new LatestVersionCheck(null), this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }

        SelfUpdater.ReleaseInfo release = (SelfUpdater.ReleaseInfo) result;
        // A null release shows no dialog, and neither does an equal or lower version code. This
        // code runs after withContext returns, so it is back on the caller's dispatcher, not on
        // IO.
        if (release != null && release.versionCode > installedVersionCode()) {
            new AlertDialog.Builder(updater.activity)
                .setTitle(R.string.update_title)
                .setMessage(updater.getString(R.string.update_message, release.versionName))
                .setPositiveButton(R.string.update_install, new UpdateConfirmListener(updater, updater, release))
                .show();
        }
        return Unit.INSTANCE;
    }

    private long installedVersionCode() {
        try {
            // The long form covers both the legacy version code and its major-version high bits.
            return PackageInfoCompat.getLongVersionCode(
                updater.getPackageManager().getPackageInfo(updater.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateCheckCoroutine(updater, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new UpdateCheckCoroutine(updater, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
}
