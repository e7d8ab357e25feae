// Stands in for YouTube's innertube servers: answers visitor_id and reel/reel_item_watch from what each request carries.
package innertube;

import errors.ParseFailedException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;

import json.JsonMap;
import jsonparse.JsonParsing;
import jsonwriter.JsonText;

import localization.LocaleSettings;

import network.NetUtils;

public class StandInDownloader implements NetUtils.Downloader {
    private final Random random = new Random();
    private String visitorData;

    @Override
    public NetUtils.Response post(String url, Map<String, List<String>> headers, byte[] body, LocaleSettings locale) {
        JsonMap request;
        try {
            request = JsonParsing.parseObject(new String(body, StandardCharsets.UTF_8));
        } catch (ParseFailedException e) {
            return new NetUtils.Response(400, "{}");
        }
        JsonMap client = request.getObject("context").getObject("client");
        JsonMap reply = new JsonMap();
        JsonMap inner = new JsonMap();
        if (url.contains("/visitor_id?")) {
            // Handed-out visitor data, expected back in the next request.
            visitorData = client.getString("clientName", "") + Long.toHexString(random.nextLong());
            inner.put("visitorData", visitorData);
            reply.put("responseContext", inner);
        } else if (url.contains("/reel/reel_item_watch?")) {
            if (visitorData == null || !visitorData.equals(client.getString("visitorData", null))) {
                return new NetUtils.Response(403, "{}");
            }
            JsonMap details = new JsonMap();
            // Replies echo only the videoId; the real player endpoint returns a full player
            // response.
            details.put("videoId", request.getObject("playerRequest").getString("videoId", null));
            inner.put("videoDetails", details);
            reply.put("playerResponse", inner);
        } else {
            return new NetUtils.Response(404, "{}");
        }
        return new NetUtils.Response(200, JsonText.stringify(reply));
    }
}
