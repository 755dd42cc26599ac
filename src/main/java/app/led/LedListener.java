/*
 * Callbacks for LED changes: power, brightness, pattern, pattern speed, speed and per-effect
 * color.
 */
package app.led;

public interface LedListener {
    void setPowered(boolean powered);

    void setBrightness(float brightness);

    void setPattern(int id);
    void setPatternSpeed(int id, float speed);

    void setSpeed(float speed);
    void setColor(BleDeviceConnector.Effect effect, float color);
}
