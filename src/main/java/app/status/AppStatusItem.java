/*
 * Connection kinds; ServiceNotifier picks labels by ordinal, so order matters.
 */
package app.status;

public enum AppStatusItem {

    EUC_WORLD_CONNECTED,

    LED_CONTROLLER_CONNECTED;

    private AppStatusItem() {
    }
}
