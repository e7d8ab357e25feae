/*
 * Builds the innertube request context from a client, a device, a locale and a region, posts it to
 * the visitor_id endpoint and reads visitorData from the JSON reply. prepareJsonBuilder produces
 * the body. fetchVisitorData encodes it as UTF-8, sends it through the shared downloader and
 * parses the response. getResponseBody turns HTTP error codes into ExtractorFailure before any
 * parsing happens.
 */
package youtube;

import errors.ExtractorFailure;

import innertube.ClientContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

import jsonbuild.JsonBuilder;
import jsonparse.JsonParsing;
import jsonwriter.JsonText;

import localization.LocaleSettings;
import localization.RegionSettings;

import network.NetUtils;

public final class YoutubeHelper {
    public static final Random random = new Random();

    // Asks the innertube API at baseUrl for visitor data; a reply without it fails unless allowMissing.
    public static String fetchVisitorData(ClientContext context, LocaleSettings locale, RegionSettings region,
            Map headers, String baseUrl, String visitorData, boolean allowMissing) throws IOException, ExtractorFailure {
        byte[] body = JsonText.stringify(prepareJsonBuilder(locale, region, context, visitorData).root)
                .getBytes(StandardCharsets.UTF_8);
        // baseUrl is joined by plain concatenation, so it must already end with a slash.
        String response = getResponseBody(NetUtils.downloader.post(baseUrl + "visitor_id?prettyPrint=false", headers,
                body, locale));
        // When allowMissing is set, a reply without visitorData returns null to the caller.
        String result = JsonParsing.parseObject(response).getObject("responseContext").getString("visitorData", null);
        if (result == null && !allowMissing) {
            throw new ExtractorFailure("No visitorData in response");
        }
        return result;
    }

    // A builder holding the request context; visitorData (if given) overrides the client's own.
    public static JsonBuilder prepareJsonBuilder(LocaleSettings locale, RegionSettings region, ClientContext context,
            String visitorData) {
        // context.client is cast, so it must be a ClientInfo or a ClassCastException follows.
        ClientInfo client = (ClientInfo) context.client;
        DeviceInfo device = context.device;
        // put takes the value first and the key second. The client object sits nested inside the
        // context object.
        return new JsonBuilder().beginObject("context").beginObject("client")
                .put(client.clientName, "clientName")
                .put(client.clientVersion, "clientVersion")
                .put(client.clientScreen, "clientScreen")
                .put(visitorData != null ? visitorData : client.visitorData, "visitorData")
                .put(device.platform, "platform")
                .put(device.deviceMake, "deviceMake")
                .put(device.deviceModel, "deviceModel")
                .put(device.osName, "osName")
                .put(device.osVersion, "osVersion")
                .put(device.androidSdkVersion, "androidSdkVersion")
                .put(locale.getLanguageCode(), "hl")
                .put(region.countryCode, "gl")
                .endObject().endObject();
    }

    public static String getResponseBody(NetUtils.Response response) throws ExtractorFailure {
        // Any status of 400 or above fails with its code; lower codes, redirects included, return
        // the body.
        if (response.code >= 400) {
            throw new ExtractorFailure("HTTP error " + response.code);
        }
        return response.body;
    }
}
