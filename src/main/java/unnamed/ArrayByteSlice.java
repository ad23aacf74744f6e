/*
 * A byte sequence that views a range of a shared array, given by an offset and a length, with
 * range checks on construction and on substring. Substrings share the same array and only move the
 * offset, so byteAt, writeTo, partialHash and newCodedInput all index from offset. Equality
 * compares raw array ranges when the other side is also array-backed, and otherwise hands the
 * comparison to the other sequence.
 */
package unnamed;

import java.io.IOException;

public final class ArrayByteSlice extends LeafByteSequence {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    /**
     * The range from i to i + i2 is checked against the array length before any field is stored,
     * so a slice never starts out past the array's end.
     */
    public ArrayByteSlice(byte[] bArr, int i, int i2) {
        super();
        ByteSequence.checkRange(i, i + i2, bArr.length);
        this.bytes = bArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final byte byteAt(int i) {
        // Indexes are relative to the slice: byteAt(0) reads bytes[offset].
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ByteSequence substring(int i, int i2) {
        // checkRange returns the length of the requested range. Zero gives the shared EMPTY
        // sequence; anything else gives a new slice on the same array. For example, a slice at
        // offset 4 with substring(2, 5) yields offset 6 and length 3.
        int size = ByteSequence.checkRange(i, i2, this.length);
        if (size == 0) {
            return ByteSequence.EMPTY;
        }
        return new ArrayByteSlice(this.bytes, this.offset + i, size);
    }

    @Override
    public final void copyTo(byte[] bArr, int i) {
        System.arraycopy(this.bytes, this.offset, bArr, 0, i);
    }

    @Override
    public final boolean equalsBytes(ByteSequence other) {
        // Only literal sequences and array slices are compared here. For any other kind, the call
        // is reversed so that the other class decides.
        boolean isLiteral = other instanceof LiteralByteSequence;
        if (isLiteral || (other instanceof ArrayByteSlice)) {
            int otherSize = other.size();
            int i = this.length;
            if (i > otherSize) {
                throw new IllegalArgumentException("Length too large: " + i + i);
            }
            if (i <= other.size()) {
                byte[] bArr = this.bytes;
                int i2 = this.offset;
                if (isLiteral) {
                    // Literal bytes are read from index 0, so this slice's range is compared with
                    // the literal's first length bytes.
                    return ByteSequence.rangeEquals(bArr, i2, ((LiteralByteSequence) other).bytes, 0, i);
                }
                if (other instanceof ArrayByteSlice) {
                    ArrayByteSlice arrayByteSlice = (ArrayByteSlice) other;
                    // Both sides are array slices, so each range starts at its own offset.
                    return ByteSequence.rangeEquals(bArr, i2, arrayByteSlice.bytes, arrayByteSlice.offset, i);
                }
                return other.substring(0, i).equals(substring(i2, i + i2));
            } else {
                KeyFormat.throwIllegalArgument(StringConcat.join("Ran off end of other: 0, ", i, other.size(), ", "));
                return false;
            }
        } else {
            return other.equalsBytes(this);
        }
    }

    @Override
    public final void writeTo(ByteSink byteSink) throws IOException {
        byteSink.writeBytes(this.bytes, this.offset, this.length);
    }

    @Override
    public final int partialHash(int i, int i2) {
        return Hashing.partialHash(i, this.bytes, this.offset, i2);
    }

    @Override
    public final CodedInput newCodedInput() {
        // The reader is bounded to this slice's offset and length, not to the whole array.
        return CodedInputs.newInstance(this.bytes, this.offset, this.length);
    }
}
