package unnamed;

import com.pusher.client.ChannelAuthorizer;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.RequestBody$Companion$toRequestBody$3;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

/**
 * Authorizes private channels by asking the backend for a signature and returning it in the form
 * {"auth":"..."}.
 */
public final class PusherAuthorizer
implements ChannelAuthorizer {
    public final OkHttpClient httpClient;
    public final JsonFormat json;

    public PusherAuthorizer(OkHttpClient httpClient, JsonFormat json) {
        this.httpClient = httpClient;
        this.json = json;
    }

    @Override
    public final String authorize(String channelName, String socketId) {
        // The request body is a JSON object of string pairs, for example
        // {"socket_id":"1.2","channel_name":"private-x"}.
        Map params = MapHelpers.mapOf(new KeyValuePair("socket_id", socketId), new KeyValuePair("channel_name", channelName));
        EntryMapSerializer serializer = new EntryMapSerializer(StringValueSerializer.INSTANCE, StringValueSerializer.INSTANCE);
        JsonFormat json = this.json;
        String payload = json.encode(serializer, params);
        RequestBody$Companion$toRequestBody$3 requestBody = RequestBody.Companion.create(payload, MediaType.Companion.a("application/json"));
        Request.Builder builder = new Request.Builder();
        builder.url(StringHelpers.trimEnd('/') + "/api/v1/social/tiempo-real/autorizar");
        builder.method("POST", requestBody);
        Request request = new Request(builder);
        OkHttpClient client = this.httpClient;
        Response response = new RealCall(client, request).execute();
        String authJson;
        try {
            ResponseBody responseBody = response.body;
            String text;
            if (responseBody != null) {
                text = responseBody.string();
            } else {
                text = null;
            }
            // A missing body becomes an empty string. Decoding that fails, and the failure goes
            // through the catch.
            String content = text == null ? "" : text;
            // The response must have the shape {"data":{"auth":"..."}}. If "data" or "auth" is
            // missing, the getClass calls throw.
            Object data = JsonNodes.asObject((JsonNode) json.decode(JsonElementSerializer.INSTANCE, content)).get("data");
            data.getClass();
            Object auth = JsonNodes.asObject((JsonNode) data).get("auth");
            auth.getClass();
            authJson = "{\"auth\":\"" + JsonNodes.asPrimitive((JsonNode) auth).content() + "\"}";
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                SharedHelpers.closeFinally(response, throwable);
            }
        }
        response.close();
        return authJson;
    }
}
