/*
 * Client identity sent in innertube requests. Only visitorData can change, and it is the fallback
 * when no visitor data is passed in.
 */
package youtube;

public class ClientInfo {
    public final String clientName;
    public final String clientVersion;
    public final String clientScreen;
    public String visitorData;

    public ClientInfo(String clientName, String clientVersion, String clientScreen) {
        this.clientName = clientName;
        this.clientVersion = clientVersion;
        this.clientScreen = clientScreen;
    }
}
