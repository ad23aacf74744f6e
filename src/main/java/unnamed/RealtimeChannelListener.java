/*
 * Receives events from a Pusher private channel, decodes their JSON payloads with the shared codec
 * and publishes the results into RealtimeState. A "mensaje-nuevo" event gives a conversation id
 * and an optional event id, and the conversation id goes to messageState unless the account
 * repository rejects the event id. A "usuario-actualizado" event sends its account id to
 * userState. An authentication failure writes false into subscriptionState and a successful
 * subscription writes true. Other event names are ignored.
 */
package unnamed;

import android.util.Log;

import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;

import java.util.Objects;

import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class RealtimeChannelListener implements PrivateChannelEventListener {
    public final RealtimeState state;

    public RealtimeChannelListener(RealtimeState realtimeState) {
        this.state = realtimeState;
    }

    @Override
    public final void onEvent(PusherEvent pusherEvent) {
        String string = pusherEvent.getEventName();
        if (Objects.equals(string, "mensaje-nuevo")) {
            Object object2;
            JsonCodec jsonCodec = (JsonCodec) this.state.codec;
            String data = pusherEvent.getData();
            try {
                // Decoding, the object cast and the field reads share one try, so any Throwable
                // becomes a Result failure instead of leaving the listener. This includes the
                // NullPointerException from a missing conversacion key.
                JsonObject jsonObject = JsonElementKt.getJsonObject((JsonElement) jsonCodec.decode(JsonElementSerializer.INSTANCE, data));
                Object object = jsonObject.get("conversacion");
                Objects.requireNonNull(object);
                JsonPrimitive conversationIdElement = JsonElementKt.getJsonPrimitive((JsonElement) object);
                long conversationId;
                try {
                    conversationId = JsonElementKt.getLong(conversationIdElement);
                } catch (IllegalArgumentException jsonParseException) {
                    // Rethrown as NumberFormatException so that a non-numeric id ends in the same
                    // outer catch as the other parse errors.
                    throw new NumberFormatException(jsonParseException.getMessage());
                }
                JsonElement eventIdElement = (JsonElement) jsonObject.get("id_evento");
                JsonPrimitive eventIdPrimitive;
                String eventId;
                // A missing id_evento key or a JSON null gives a null event id. Any other
                // primitive gives its text, so 7 becomes "7". An object or array makes
                // getJsonPrimitive throw, which fails the whole parse.
                if (eventIdElement != null && !((eventIdPrimitive = JsonElementKt.getJsonPrimitive(eventIdElement)) instanceof JsonNull)) {
                    eventId = eventIdPrimitive.getContent();
                } else {
                    eventId = null;
                }
                object2 = new MessageEvent(eventId, conversationId);
            } catch (Throwable throwable) {
                object2 = ResultKt.createFailure(throwable);
            }
            // A payload that fails to parse is ignored
            MessageEvent messageEvent = (MessageEvent) (!(object2 instanceof Result.Failure) ? object2 : null);
            if (messageEvent != null) {
                String eventId = messageEvent.eventId;
                // Events without an id are emitted directly; otherwise the conversation id is
                // emitted only when markProcessed returns true.
                if (eventId == null || ((AccountRepository) this.state.accountRepository).markProcessed(eventId)) {
                    this.state.messageState.tryEmit(messageEvent.conversationId);
                }
            }
        } else if (Objects.equals(string, "usuario-actualizado")) {
            String data = pusherEvent.getData();
            Object object4;
            try {
                // Follows the message branch: a missing cuenta key or a non-numeric value becomes
                // a failure, and nothing reaches userState.
                Object object5 = JsonElementKt.getJsonObject((JsonElement) ((JsonCodec) this.state.codec).decode(JsonElementSerializer.INSTANCE, data)).get("cuenta");
                Objects.requireNonNull(object5);
                JsonPrimitive accountIdElement = JsonElementKt.getJsonPrimitive((JsonElement) object5);
                long accountId;
                try {
                    accountId = JsonElementKt.getLong(accountIdElement);
                } catch (IllegalArgumentException jsonParseException) {
                    throw new NumberFormatException(jsonParseException.getMessage());
                }
                object4 = accountId;
            } catch (Throwable throwable) {
                object4 = ResultKt.createFailure(throwable);
            }
            Long accountId = (Long) (!(object4 instanceof Result.Failure) ? object4 : null);
            if (accountId != null) {
                this.state.userState.tryEmit(accountId);
            }
        }
    }

    @Override
    public final void onAuthenticationFailure(String string, Exception exception) {
        Log.w("TiempoReal", "No se pudo firmar el canal privado");
        // The channel name and the exception are not used; only the false state is recorded.
        this.state.subscriptionState.setValue(Boolean.FALSE);
    }

    @Override
    public final void onSubscriptionSucceeded(String string) {
        this.state.subscriptionState.setValue(Boolean.TRUE);
    }
}
