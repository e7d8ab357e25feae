/*
 * An immutable group of a client object, a DeviceInfo and an int kind, fixed at construction.
 */
package innertube;

import youtube.DeviceInfo;

public class ClientContext {
    public final Object client;
    public final DeviceInfo device;
    public final int kind;

    public ClientContext(Object client, DeviceInfo device, int kind) {
        this.client = client;
        this.device = device;
        this.kind = kind;
    }
}
