package unnamed;

import java.security.GeneralSecurityException;

public abstract class CmacKeyTemplates {
    public static final KeyManagerWrapper CMAC_KEY_MANAGER;

    public static final KeyTemplateWrapper CMAC_KEY_TEMPLATE;

    public static final ParametersManagerWrapper CMAC_PARAMS_MANAGER;

    public static final KeyTemplateFactory RAW_CMAC_KEY_TEMPLATE;

    static {
        // The type URL must match the key type string exactly.
        TypeUrl typeUrl = KeyRegistry.toTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        CMAC_KEY_MANAGER = new KeyManagerWrapper(CmacKeyManager.class);
        CMAC_KEY_TEMPLATE = new KeyTemplateWrapper(typeUrl);
        CMAC_PARAMS_MANAGER = new ParametersManagerWrapper(CmacParams.class);
        KeyFormat format = new KeyFormat((byte) 3);
        RAW_CMAC_KEY_TEMPLATE = new KeyTemplateFactory(typeUrl, format);
    }

    public static Variant variantOf(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        Variant variant;
        // Maps by ordinal. Ordinal 0 and anything past 4 throw GeneralSecurityException. The
        // message shows getNumber(), which may differ from the ordinal.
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
