/*
 * Suspend lambda whose whole body runs in invokeSuspend: it downloads the fixed URL, splits the
 * text on "\n" and feeds the first three lines to ReleaseInfo. The download blocks the thread the
 * coroutine runs on. Every failure after the URL is built, including an Error, is caught and
 * turned into null.
 */
package app.updater;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Reads the latest release description (version code, version name and APK URL, one per line).
 * Yields null when it can't be downloaded or parsed.
 */
public final class LatestVersionCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public LatestVersionCheck(Continuation<? super LatestVersionCheck> continuation) {
        // Arity 2 matches the Function2 this class implements.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Throws if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);

        URL url;

        try {
            url = new URL("https://downloads.example/apps/euc-toolkit/latest");
        } catch (MalformedURLException e) {
            // MalformedURLException is checked, so it is rethrown unchecked through sneakyThrow.
            throw sneakyThrow(e);
        }

        SelfUpdater.ReleaseInfo info;

        try {
            String releaseInfoText = new String(TextStreamsKt.readBytes(url), Charsets.UTF_8);

            // With limit 0 there is no cap on parts. A "\r\n" file leaves "\r" on the first line,
            // so parseLong fails and the result is null. Fewer than three lines fails the same way
            // through an index error.
            List<String> lines = StringsKt.split(releaseInfoText, new String[]{"\n"}, false, 0);

            info = new SelfUpdater.ReleaseInfo(
                Long.parseLong(lines.get(0)),
                lines.get(1),
                lines.get(2)
            );
        } catch (Throwable t) {
            t.printStackTrace();

            info = null;
        }

        return info;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance for each start; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new LatestVersionCheck((Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;

        if (completion != null) {
            completion.getContext();
        }

        // Runs the body directly on this instance, with Unit as the prior result, without going
        // through create.
        return invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates as it is; the return type
        // only lets callers write "throw".
        throw (T) thrown;
    }
}
