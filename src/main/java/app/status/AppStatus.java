/*
 * Shared insertion-ordered set of connected items, read by the status notification.
 */
package app.status;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AppStatus {

    public static final Set<AppStatusItem> connectedItems;

    static {
        connectedItems = new LinkedHashSet<>();
    }
}
