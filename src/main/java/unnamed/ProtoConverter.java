package unnamed;

import java.nio.charset.Charset;

public abstract class ProtoConverter {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Charset.forName("UTF-8");
    }

    // Copies the top-level number and one entry per item of the source into a new pp4.
    public static pp4 buildProto(kp4 source) {
        d94 builder = pp4.v();
        int primary = source.y();
        builder.e();
        pp4.t((pp4) builder.b, primary);
        // Entries are appended in source order. An empty source yields a pp4 that holds only the
        // top-level number.
        for (ip4 item : (Iterable<ip4>) source.A()) {
            d94 entryBuilder = np4.x();
            String name = item.z().A();
            entryBuilder.e();
            np4.u((np4) entryBuilder.b, name);
            int state = item.A();
            entryBuilder.e();
            np4.w((np4) entryBuilder.b, state);
            int number = item.C();
            entryBuilder.e();
            np4.v((np4) entryBuilder.b, number);
            int kind = item.u();
            entryBuilder.e();
            np4.t((np4) entryBuilder.b, kind);
            // Each entry is built completely before it is added to the outer builder.
            np4 entry = (np4) entryBuilder.d();
            builder.e();
            pp4.u((pp4) builder.b, entry);
        }
        return (pp4) builder.d();
    }
}
