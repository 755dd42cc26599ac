/*
 * Packs the given int values into a byte array, keeping only the low eight bits of each. For
 * example, 0x1FF becomes (byte) 0xFF, which is -1.
 */
package app.bluetooth;

import java.util.ArrayList;
import java.util.Iterator;

public final class GattCommand {
    public final byte[] bytes;

    public GattCommand(int... command) {
        ArrayList<Byte> list = new ArrayList<>(command.length);
        int i = 0;
        for (int value : command) {
            list.add(Byte.valueOf((byte) value));
        }
        byte[] result = new byte[list.size()];
        Iterator<Byte> iterator = list.iterator();
        while (iterator.hasNext()) {
            result[i] = iterator.next();
            i++;
        }
        bytes = result;
    }
}
