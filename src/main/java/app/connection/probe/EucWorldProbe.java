/*
 * Coroutine body that reports whether EucWorld's address accepts a plain TCP connection, returning
 * Boolean true or false. create makes a fresh instance bound to a new continuation, and
 * invokeSuspend runs the probe when that coroutine resumes. invoke runs the same probe directly
 * without going through create.
 */
package app.connection.probe;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.net.Socket;

public final class EucWorldProbe extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final EucWorld eucWorld;
    
    public EucWorldProbe(EucWorld eucWorld, Continuation<? super EucWorldProbe> completion) {
        super(2, (Continuation) completion);
        this.eucWorld = eucWorld;
	}

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        if (continuation != null) {
            continuation.getContext();
        }

        ResultKt.throwOnFailure(Unit.INSTANCE);

        // Reachable if a plain TCP connection to the address succeeds
        boolean value;
        try {
            Socket socket = new Socket();
            socket.connect(eucWorld.address);
            socket.close();

            value = true;
        } catch (Throwable t) {
            value = false;
        }
        return value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows first if the coroutine was resumed with a failure, so no probe is attempted
        // then.
        ResultKt.throwOnFailure(result);

        boolean value;
        try {
            Socket socket = new Socket();
            socket.connect(eucWorld.address);
            socket.close();

            value = true;
        } catch (Throwable t) {
            value = false;
        }
        return value;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call yields a new instance with the same EucWorld and the given completion.
        return (Continuation<Unit>) (Continuation) new EucWorldProbe(eucWorld, (Continuation) completion);
    }
}
