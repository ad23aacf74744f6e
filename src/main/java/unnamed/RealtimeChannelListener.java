package unnamed;

import android.util.Log;

import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;

import java.util.Objects;

/**
 * Routes private-channel events into the state holders; event names other than the two handled
 * here are ignored.
 */
public final class RealtimeChannelListener implements PrivateChannelEventListener {
    public final RealtimeState state;

    public RealtimeChannelListener(RealtimeState realtimeState) {
        this.state = realtimeState;
    }

    @Override
    public final void onEvent(PusherEvent pusherEvent) {
        String string = pusherEvent.getEventName();
        if (Strings.equal(string, "mensaje-nuevo")) {
            Object object2;
            JsonCodec jsonCodec = (JsonCodec) this.state.codec;
            String data = pusherEvent.getData();
            try {
                JsonObject jsonObject = JsonElements.toJsonObject((JsonElement) jsonCodec.decode(JsonElementSerializer.INSTANCE, data));
                Object object = jsonObject.get("conversacion");
                // A missing "conversacion" throws here, is caught below, and the event is dropped.
                Objects.requireNonNull(object);
                JsonPrimitive conversationIdElement = JsonElements.toJsonPrimitive((JsonElement) object);
                long conversationId;
                try {
                    conversationId = JsonElements.toLong(conversationIdElement);
                } catch (JsonParseException jsonParseException) {
                    // Any parse failure lands in the catch below, so only the exception type
                    // differs.
                    throw new NumberFormatException(jsonParseException.message);
                }
                JsonElement eventIdElement = (JsonElement) jsonObject.get("id_evento");
                JsonPrimitive eventIdPrimitive;
                String eventId;
                // An absent "id_evento" and a JSON null both give a null event id.
                if (eventIdElement != null && !((eventIdPrimitive = JsonElements.toJsonPrimitive(eventIdElement)) instanceof JsonNull)) {
                    eventId = eventIdPrimitive.asString();
                } else {
                    eventId = null;
                }
                object2 = new MessageEvent(eventId, conversationId);
            } catch (Throwable throwable) {
                object2 = new WrappedError(throwable);
            }
            // A payload that fails to parse is ignored
            MessageEvent messageEvent = (MessageEvent) (!(object2 instanceof WrappedError) ? object2 : null);
            if (messageEvent != null) {
                String eventId = messageEvent.eventId;
                // An event without an id always publishes; one with an id publishes only when
                // addSeenId returns true.
                if (eventId == null || ((AccountRepository) this.state.accountRepository).addSeenId(eventId)) {
                    ((ValueHolder) this.state.messageState).set(messageEvent.conversationId);
                }
            }
        } else if (Strings.equal(string, "usuario-actualizado")) {
            String data = pusherEvent.getData();
            Object object4;
            try {
                Object object5 = JsonElements.toJsonObject((JsonElement) ((JsonCodec) this.state.codec).decode(JsonElementSerializer.INSTANCE, data)).get("cuenta");
                // A missing "cuenta" drops the event and leaves userState unchanged.
                Objects.requireNonNull(object5);
                JsonPrimitive accountIdElement = JsonElements.toJsonPrimitive((JsonElement) object5);
                long accountId;
                try {
                    accountId = JsonElements.toLong(accountIdElement);
                } catch (JsonParseException jsonParseException) {
                    throw new NumberFormatException(jsonParseException.message);
                }
                object4 = accountId;
            } catch (Throwable throwable) {
                object4 = new WrappedError(throwable);
            }
            Long accountId = (Long) (!(object4 instanceof WrappedError) ? object4 : null);
            if (accountId != null) {
                ((ValueHolder) this.state.userState).set(accountId.longValue());
            }
        }
    }

    @Override
    public final void onAuthenticationFailure(String string, Exception exception) {
        // The subscription state is set to false so observers do not treat the channel as
        // subscribed.
        Log.w("TiempoReal", "No se pudo firmar el canal privado");
        ((ValueHolder) this.state.subscriptionState).set(Boolean.FALSE);
    }

    @Override
    public final void onSubscriptionSucceeded(String string) {
        ((ValueHolder) this.state.subscriptionState).set(Boolean.TRUE);
    }
}
