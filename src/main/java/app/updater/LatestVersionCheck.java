package app.updater;

import d.g.k.a.h;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Reads the latest release description (version code, version name and APK URL, one per line).
 * Yields null when it can't be downloaded or parsed.
 */
@d.g.k.a.e_2(c = "belvilin.euctoolkit.updater.SelfUpdater$checkLatestVersion$2", f="SelfUpdater.kt", l={}, m="invokeSuspend")
public final class LatestVersionCheck extends h implements d.j.a.c_2 {

    public LatestVersionCheck(d.g.d_2<? super LatestVersionCheck> continuation) {
        super(2, (d.g.d_2) continuation);
    }

    @Override
    public final Object f(Object o) {
        c.b.a.a.a.k0(o);

        URL url;

        try {
            url = new URL("https://downloads.example/apps/euc-toolkit/latest");
        } catch (MalformedURLException e) {
            // This literal has a known protocol; the catch exists only because the constructor
            // declares a checked exception.
            throw sneakyThrow(e);
        }

        SelfUpdater.ReleaseInfo info;

        try {
            String releaseInfoText = new String(d.i.a.a(url), d.o.a.a);

            // Expects at least three lines: version code, version name, APK URL. Fewer lines or a
            // non-numeric first line throw below.
            List<String> lines = d.o.f_2.g(releaseInfoText, new String[]{"\n"}, false, 0, 6);

            info = new SelfUpdater.ReleaseInfo(
                Long.parseLong(lines.get(0)),
                lines.get(1),
                lines.get(2)
            );
        } catch (Throwable t) {
            // Any failure, from network or parsing, is logged and turned into a null result
            // instead of being propagated.
            t.printStackTrace();

            info = null;
        }

        return info;
    }

    @Override
    public final d.g.d_2<d.e_2> a(Object value, d.g.d_2<?> continuation) {
        return (d.g.d_2<d.e_2>) (d.g.d_2) new LatestVersionCheck((d.g.d_2) continuation);
    }

    @Override
    public Object c(Object scope, Object continuation) {
        d.g.d_2 completion = (d.g.d_2) continuation;

        if (completion != null) {
            completion.g();
        }

        return f(d.e_2.a);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
