/*
 * Builds the serializers and parsers for AES-CMAC parameters and keys once, at class load, and
 * maps output prefix types to Variant values. The parameter parser and the key parser share the
 * same type URL bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CmacKeyTemplates {
    public static final ParametersSerializer PARAMETERS_SERIALIZER;

    public static final ParametersParser PARAMETERS_PARSER;

    public static final KeySerializer KEY_SERIALIZER;

    public static final KeyParser KEY_PARSER;

    static {
        Bytes typeUrlBytes = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");
        PARAMETERS_SERIALIZER = new ParametersSerializer(AesCmacParameters.class);
        PARAMETERS_PARSER = new ParametersParser(typeUrlBytes);
        KEY_SERIALIZER = new KeySerializer(AesCmacKey.class);
        KeyFormat parseKey = new KeyFormat((byte) 3);
        KEY_PARSER = new KeyParser(typeUrlBytes, parseKey);
    }

    /**
     * Maps by ordinal: 1 to TINK, 2 to LEGACY, 3 to NO_PREFIX, 4 to CRUNCHY. Ordinal 0 or anything
     * above 4 throws, and the error message reports getNumber rather than the ordinal.
     */
    public static Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        Variant variant;
        switch (outputPrefixType.ordinal()) {
            case 1:
                variant = Variant.TINK;
                break;
            case 2:
                variant = Variant.LEGACY;
                break;
            case 3:
                variant = Variant.NO_PREFIX;
                break;
            case 4:
                variant = Variant.CRUNCHY;
                break;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
        return variant;
    }
}
