/*
 * Holds the app context, a main-thread coroutine scope and an EucWorld built from both, plus a
 * mutable connected flag.
 */
package app.connection;

import android.content.Context;

import app.connection.probe.EucWorld;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ConnectionManager {

    public final Context context;
    public final CoroutineScope scope;

    public final EucWorld eucWorld;
    public boolean connected;

    public ConnectionManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        // MainScope runs on the Android main thread; EucWorld receives this same scope.
        this.scope = CoroutineScopeKt.MainScope();
        this.eucWorld = new EucWorld(context, scope);
    }
}
