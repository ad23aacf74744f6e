package unnamed;

import java.nio.charset.Charset;

public abstract class ProtoConverter {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Charset.forName("UTF-8");
    }

    // Copies the top-level number and one entry per item of the source into a new KeysetInfo.
    public static KeysetInfo buildProto(Keyset source) {
        MessageBuilder builder = KeysetInfo.newBuilder();
        int primary = source.y();
        builder.e();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) builder.instance, primary);
        // Entries are appended in source order. An empty source yields a KeysetInfo that holds only the
        // top-level number.
        for (KeysetKey item : source.getKeyList()) {
            MessageBuilder entryBuilder = KeyInfo.newBuilder();
            String name = item.z().A();
            entryBuilder.e();
            KeyInfo.setTypeUrl((KeyInfo) entryBuilder.instance, name);
            int state = item.A();
            entryBuilder.e();
            KeyInfo.setStatus((KeyInfo) entryBuilder.instance, state);
            int number = item.C();
            entryBuilder.e();
            KeyInfo.setKeyId((KeyInfo) entryBuilder.instance, number);
            int kind = item.u();
            entryBuilder.e();
            KeyInfo.setOutputPrefixType((KeyInfo) entryBuilder.instance, kind);
            // Each entry is built completely before it is added to the outer builder.
            KeyInfo entry = (KeyInfo) entryBuilder.build();
            builder.e();
            KeysetInfo.addKeyInfo((KeysetInfo) builder.instance, entry);
        }
        return (KeysetInfo) builder.build();
    }
}
