/*
 * Pusher channel authorizer that asks the app server for an auth signature. It posts the socket id
 * and channel name as a JSON object to an endpoint under ServerSettings.baseUrl, reads data.auth
 * from the JSON reply, and returns that value wrapped as {"auth":"..."}. IOException is turned
 * into AuthorizationFailureException. The response is closed whether the reply is read
 * successfully or not.
 */
package unnamed;

import com.pusher.client.ChannelAuthorizer;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import com.pusher.client.AuthorizationFailureException;
import java.io.IOException;

public final class PusherAuthorizer
implements ChannelAuthorizer {
    public final OkHttpClient httpClient;
    public final Json json;

    public PusherAuthorizer(OkHttpClient httpClient, Json json) {
        this.httpClient = httpClient;
        this.json = json;
    }

    @Override
    public final String authorize(String channelName, String socketId) {
        try {
            // Only IOException is wrapped; other exceptions, such as a NullPointerException for a
            // reply missing its keys, pass through unchanged.
            return authorizeOrThrow(channelName, socketId);
        } catch (IOException e) {
            throw new AuthorizationFailureException(e);
        }
    }

    private String authorizeOrThrow(String channelName, String socketId) throws IOException {
        // For socket id 123.456 and channel private-x, the body becomes
        // {"socket_id":"123.456","channel_name":"private-x"}, with keys in insertion order.
        Map params = MapsKt.mapOf(new Pair("socket_id", socketId), new Pair("channel_name", channelName));
        kotlinx.serialization.KSerializer serializer = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
        Json json = this.json;
        String payload = json.encodeToString(serializer, params);
        RequestBody requestBody = RequestBody.Companion.create(payload, MediaType.Companion.get("application/json"));
        Request.Builder builder = new Request.Builder();
        // Trailing slashes are trimmed from the base URL before the path is appended, so a base
        // ending in / still gives a single separator.
        builder.url(StringsKt.trimEnd(ServerSettings.baseUrl, '/') + "/api/v1/social/tiempo-real/autorizar");
        builder.method("POST", requestBody);
        Request request = builder.build();
        OkHttpClient client = this.httpClient;
        // This is a blocking call that runs on the caller's thread.
        Response response = client.newCall(request).execute();
        String authJson;
        try {
            ResponseBody responseBody = response.body();
            String text;
            if (responseBody != null) {
                text = responseBody.string();
            } else {
                text = null;
            }
            // A null body becomes an empty string before parsing.
            String content = text == null ? "" : text;
            Object data = JsonElementKt.getJsonObject((JsonElement) json.decodeFromString(JsonElementSerializer.INSTANCE, content)).get("data");
            // getClass() here acts as a null check, so a reply without data, or without auth at
            // the next step, throws NullPointerException.
            data.getClass();
            Object auth = JsonElementKt.getJsonObject((JsonElement) data).get("auth");
            auth.getClass();
            // The primitive's content is inserted as is; for example, auth key:sig gives
            // {"auth":"key:sig"}.
            authJson = "{\"auth\":\"" + JsonElementKt.getJsonPrimitive((JsonElement) auth).getContent() + "\"}";
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, throwable);
            }
        }
        // On success, the response is closed here, after authJson has been built.
        response.close();
        return authJson;
    }
}
