package app.connection;

import android.content.Context;

import app.connection.probe.EucWorld;

import d.j.b.Intrinsics;

import e.a.CoroutineScope;

public final class ConnectionManager {

    public final Context context;
    public final CoroutineScope scope;

    public final EucWorld address;
    public boolean connected;

    public ConnectionManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.scope = c.b.a.a.a.a();
        // The scope is assigned first because the probe target is built from this manager's
        // context and scope.
        this.address = new EucWorld(context, scope);
    }
}
