/*
 * Downloads and installs one release. The first pass runs download on the IO dispatcher through
 * runInterruptible, so cancelling the coroutine interrupts the blocking read. The resumed pass
 * runs InstallApkTask with the saved file. label keeps the first run and the resume apart, as in
 * the update check, and a failed download yields null, so nothing is installed.
 */
package app.updater;

import java.io.File;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.InterruptibleKt;

/**
 * Downloads the release's APK into the cache folder off the main thread, then hands it to
 * InstallApkTask on the main thread.
 */
public final class UpdateInstallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SelfUpdater updater;
    public final SelfUpdater.ReleaseInfo release;
    private int label;

    public UpdateInstallCoroutine(SelfUpdater updater, SelfUpdater.ReleaseInfo release, Continuation<? super UpdateInstallCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.updater = updater;
        this.release = release;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // Set to 1 first, so that the resume after suspension goes straight to the install
            // step.
            label = 1;
            result = InterruptibleKt.runInterruptible(Dispatchers.getIO(), this::download, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }

        if (result != null) {
            new InstallApkTask(updater, (File) result).run();
        }
        return Unit.INSTANCE;
    }

    private File download() {
        try {
            // A fixed name in the cache folder, so each download overwrites the previous APK.
            File apkFile = new File(updater.getCacheDir(), "update.apk");
            // The whole response is read into memory before anything is written, so a failure
            // during the read leaves any earlier file unchanged.
            FilesKt.writeBytes(apkFile, TextStreamsKt.readBytes(new URL(release.apkUrl)));
            return apkFile;
        } catch (Throwable t) {
            // A failed download installs nothing.
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateInstallCoroutine(updater, release, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new UpdateInstallCoroutine(updater, release, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
}
