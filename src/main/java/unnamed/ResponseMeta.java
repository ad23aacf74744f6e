/*
 * Holds a count, a limit, an optional next cursor and an optional youAppearOnline flag, with
 * field-by-field equality, a matching hash and a Meta(...) text form.
 */
package unnamed;

@SerializableMarker
public final class ResponseMeta {
    public static final ResponseMetaCompanion Companion = new ResponseMetaCompanion();
    public final int count;
    public final int limit;
    public final Long nextCursor;
    public final Boolean youAppearOnline;

    /**
     * Bits of meta mark which arguments were supplied: 1 count, 2 limit, 4 nextCursor, 8
     * youAppearOnline. A clear bit gives 0 or null. Example: meta 5 keeps count and nextCursor,
     * sets limit to 0 and sets youAppearOnline to null.
     */
    public ResponseMeta(int meta, int count, int limit, Long nextCursor, Boolean youAppearOnline) {
        if ((meta & 1) == 0) {
            this.count = 0;
        } else {
            this.count = count;
        }

        if ((meta & 2) == 0) {
            this.limit = 0;
        } else {
            this.limit = limit;
        }

        if ((meta & 4) == 0) {
            this.nextCursor = (Long)null;
        } else {
            this.nextCursor = nextCursor;
        }

        if ((meta & 8) == 0) {
            this.youAppearOnline = (Boolean)null;
        } else {
            this.youAppearOnline = youAppearOnline;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ResponseMeta)) {
            return false;
        }
        if (this.count != ((ResponseMeta)object).count) {
            return false;
        }
        if (this.limit != ((ResponseMeta)object).limit) {
            return false;
        }
        // The two nullable fields are compared with Checks.areEqual rather than with == .
        if (!Checks.areEqual(this.nextCursor, ((ResponseMeta)object).nextCursor)) {
            return false;
        }
        return Checks.areEqual(this.youAppearOnline, ((ResponseMeta)object).youAppearOnline);
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.count) * 31;
        int combined = DataHelpers.combineHash(this.limit, hash, 31);
        Long nextCursor = this.nextCursor;
        // A null cursor adds 0 before the next multiply by 31. The flag's hash is added last, with
        // no multiply after it.
        int withCursor = (combined + (nextCursor == null ? 0 : nextCursor.hashCode())) * 31;
        Boolean youAppearOnline = this.youAppearOnline;
        return withCursor + (youAppearOnline != null ? youAppearOnline.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return DataHelpers.startString("Meta(count=", this.count, ", limit=", this.limit, ", nextCursor=")
                .append(this.nextCursor)
                .append(", youAppearOnline=")
                .append(this.youAppearOnline)
                .append(")")
                .toString();
    }
}
