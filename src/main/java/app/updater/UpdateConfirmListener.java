package app.updater;

import android.content.DialogInterface;

import c.b.a.a.a;

import e.a.y;

/**
 * On any button click, passes a new UpdateInstallCoroutine for the stored release to the scope;
 * the button index is not checked.
 */
public final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    public final y scope;
    public final SelfUpdater updater;
    public final SelfUpdater.ReleaseInfo release;

    public UpdateConfirmListener(y scope, SelfUpdater updater, SelfUpdater.ReleaseInfo release) {
        this.scope = scope;
        this.updater = updater;
        this.release = release;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        a.L(scope, null, null, new UpdateInstallCoroutine(updater, release, null), 3, null);
    }
}
