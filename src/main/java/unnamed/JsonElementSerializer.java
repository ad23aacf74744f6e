package unnamed;

/**
 * Handles any JSON element by sending it to the serializer for its concrete node type.
 */
public final class JsonElementSerializer
implements ValueSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * The descriptor lists no child element descriptors.
     */
    public static final BuiltDescriptor descriptor = Descriptors.build("kotlinx.serialization.json.JsonElement", DescriptorKinds.elementKind, new Descriptor[0], new BuilderLambda((byte) 23));

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // Decodes the whole element at once through the JSON decoder view.
        return AppContainerProvider.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        JsonNode node = (JsonNode) value;
        AppContainerProvider.asJsonEncoder(encoder);
        // Only primitive, object and array nodes are handled. Any other node type reaches
        // ErrorLog.noMatch.
        if (node instanceof JsonPrimitiveNode) {
            encoder.encodeSerializable(PrimitiveNodeSerializer.INSTANCE, node);
        } else if (node instanceof JsonObjectNode) {
            encoder.encodeSerializable(ObjectNodeSerializer.INSTANCE, node);
        } else if (node instanceof JsonArrayNode) {
            encoder.encodeSerializable(ArrayNodeSerializer.INSTANCE, node);
        } else {
            ErrorLog.noMatch();
        }
    }
}
