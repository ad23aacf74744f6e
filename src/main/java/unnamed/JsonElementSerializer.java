/*
 * Serializer for any JsonElement, described as a sealed polymorphic type that declares no element
 * descriptors. Decoding reads the next element straight from a JSON decoder. Encoding first passes
 * the encoder through asJsonEncoder, then dispatches on the element's concrete kind to the
 * primitive, object or array serializer.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonElementSerializer
implements KSerializer<JsonElement> {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * The builder lambda adds nothing, so the descriptor carries only the serial name and the
     * SEALED kind.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);

    @Override
    public final JsonElement deserialize(Decoder decoder) {
        // The decoder is converted by AppContainerProvider.asJsonDecoder, and the whole next
        // element is read from it, whatever its kind.
        return AppContainerProvider.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, JsonElement value) {
        JsonElement node = value;
        // The result of this call is not used; only its own effect on the encoder matters here.
        AppContainerProvider.asJsonEncoder(encoder);
        // Checks run in the order primitive, object, array; any other JsonElement subtype reaches
        // the NoWhenBranchMatchedException.
        if (node instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(JsonPrimitive.Companion.serializer(), (JsonPrimitive) node);
        } else if (node instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObject.Companion.serializer(), (JsonObject) node);
        } else if (node instanceof JsonArray) {
            encoder.encodeSerializableValue(JsonArray.Companion.serializer(), (JsonArray) node);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
