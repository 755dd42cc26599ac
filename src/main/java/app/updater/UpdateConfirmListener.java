/*
 * Dialog button listener that, on any button, launches an UpdateInstallCoroutine for the stored
 * release in the given scope; the which argument is ignored.
 */
package app.updater;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    public final CoroutineScope scope;
    public final SelfUpdater updater;
    public final SelfUpdater.ReleaseInfo release;

    public UpdateConfirmListener(CoroutineScope scope, SelfUpdater updater, SelfUpdater.ReleaseInfo release) {
        this.scope = scope;
        this.updater = updater;
        this.release = release;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // launch returns at once and the coroutine starts on the scope's dispatcher; the returned
        // Job is dropped, so only cancelling the scope stops it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateInstallCoroutine(updater, release, null));
    }
}
