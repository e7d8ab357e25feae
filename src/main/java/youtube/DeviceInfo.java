/*
 * An immutable device description, copied field by field into the client object of each innertube
 * request context, with the Android SDK level as a number.
 */
package youtube;

public class DeviceInfo {
    public final String platform;
    public final String deviceMake;
    public final String deviceModel;
    public final String osName;
    public final String osVersion;
    public final int androidSdkVersion;

    public DeviceInfo(String platform, String deviceMake, String deviceModel, String osName, String osVersion,
            int androidSdkVersion) {
        this.platform = platform;
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
        this.osName = osName;
        this.osVersion = osVersion;
        this.androidSdkVersion = androidSdkVersion;
    }
}
