/*
 * Keeps a set of objects, with null hashed as 0, by open addressing. Slots hold the elements, and
 * a parallel array of 64-bit words packs one control byte per slot, so eight slots are tested at
 * once. Lookups split the hash into a start position and a 7-bit tag, then scan groups of eight
 * control bytes along a probe sequence until they reach an equal element or an empty byte.
 * findSlot is the only path that places elements: add, insert and addAll use it, and it rehashes
 * in place or grows through allocate when growthLeft runs out. Removal goes through eraseAt, which
 * leaves a deleted byte so that probe chains stay unbroken.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

// Open-addressing hash set. Control bytes: 0x80 empty, 0xFE deleted, 0xFF end marker,
// otherwise the low 7 bits of the element's hash.
public final class OpenHashSet {
    /**
     * Holds one control byte per slot, packed eight to a word, then the end marker at byte index
     * capacity, then spare bytes so that an eight-byte read starting at any slot stays inside the
     * array.
     */
    public long[] control = ScatterSizes.EMPTY_CONTROL;
    public Object[] slots = ScatterEmpty.EMPTY_SLOTS;

    /**
     * The slot count, also used as a bit mask by every probe (index & capacity), so probe
     * positions wrap around the table.
     */
    public int capacity;
    /**
     * The number of empty slots that may still be claimed before findSlot must rehash or grow;
     * claiming a deleted slot leaves it unchanged.
     */
    public int growthLeft;
    /**
     * The live element count; eraseAt lowers it, and findSlot raises it only when a new element is
     * placed.
     */
    public int size;

    public OpenHashSet() {
        // ScatterSizes.capacityFor turns this default request into the table size.
        this(6);
    }

    public OpenHashSet(int i) {
        if (i < 0) {
            ErrorLog.error("Capacity must be a positive value.");
            throw null;
        }
        allocate(ScatterSizes.capacityFor(i));
    }

    public final void allocate(int i) {
        int max;
        // Any positive request gets at least 7 slots, while zero keeps the shared empty arrays.
        if (i > 0) {
            max = Math.max(7, ScatterSizes.log2Ceil(i));
        } else {
            max = 0;
        }
        capacity = max;
        long[] control;
        if (max == 0) {
            control = ScatterSizes.EMPTY_CONTROL;
        } else {
            // The array gets ceil((capacity + 8) / 8) words: the capacity bytes, the end marker
            // and seven more for reads that run past it. For example, capacity 7 gives 2 words and
            // capacity 15 gives 3.
            int length = (max + 15 & ~7) >> 3;
            control = new long[length];
            // Each control word gets the same fill pattern that clear() writes, before the end
            // marker is placed.
            Arrays.fill(control, 0, length, -9187201950435737472L);
        }
        this.control = control;
        int groupIndex = max >> 3;
        long word = control[groupIndex];
        // The marker byte sits at byte index capacity; for capacity 15 that is word 1 at shift 56,
        // the top byte.
        long marker = 255L << ((max & 7) << 3);
        control[groupIndex] = word & ~marker | marker;
        // size is subtracted because allocate is also called while growing, when size still counts
        // the elements about to be reinserted.
        growthLeft = ScatterSizes.growthLeftFor(capacity) - size;
        slots = max == 0 ? ScatterEmpty.EMPTY_SLOTS : new Object[max];
    }

    public final boolean add(Object obj) {
        int i = this.size;
        int findSlot = findSlot(obj);
        // findSlot raises size only for a new element, so the comparison tells whether obj was
        // added; an equal element already stored is overwritten by obj.
        this.slots[findSlot] = obj;
        return this.size != i;
    }

    public final void clear() {
        this.size = 0;
        long[] control = this.control;
        if (control != ScatterSizes.EMPTY_CONTROL) {
            // Resets all control words, then writes the end marker again as allocate does, so
            // probes see only empty slots.
            ArrayOps.fill(control, -9187201950435737472L);
            long[] control1 = this.control;
            int capacity = this.capacity;
            int i = capacity >> 3;
            long j = control1[i];
            long j2 = 255L << ((capacity & 7) << 3);
            control1[i] = j & ~j2 | j2;
        }
        // The slots are nulled so that the removed elements are no longer referenced.
        ArrayOps.fillRange(this.slots, 0, this.capacity);
        this.growthLeft = ScatterSizes.growthLeftFor(this.capacity) - this.size;
    }

    public final boolean contains(Object obj) {
        // The hash is multiplied and folded; its low 7 bits become the tag kept in the control
        // byte, and the bits above pick the starting slot.
        int hash = (obj != null ? obj.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int probeIndex = mixed >>> 7 & capacity;
        int probeStep = 0;
        while (true) {
            long[] control = this.control;
            int groupIndex = probeIndex >> 3;
            int bitOffset = (probeIndex & 7) << 3;
            long low = control[groupIndex] >>> bitOffset;
            // Reads the eight control bytes starting at probeIndex, even when it is not a multiple
            // of 8, by joining two words. The mask is zero when bitOffset is 0, because a Java
            // shift by 64 shifts by 0 and would otherwise mix in the next word.
            long group = control[groupIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            long diff = h2 * 72340172838076673L ^ group;
            // Sets the high bit of each control byte equal to the tag. Tags are only 7 bits wide,
            // so different elements can share one, and each hit is confirmed with Objects.equals.
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    // The lowest set bit's position divided by 8 is the byte within the group. For
                    // example, bit 23 gives byte 2, so slot = probeIndex + 2, wrapped by the mask.
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & capacity;
                    if (!Objects.equals(slots[slot], obj)) {
                        // Clears the lowest set bit to try the next candidate in the same group.
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // An empty byte in the group ends the probe sequence.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        // Each round moves 8 slots further than the last one did. With capacity 31
                        // and start 5, the probe visits 5, 13, 29 and then 21.
                        probeStep += 8;
                        probeIndex = probeIndex + probeStep & capacity;
                        break;
                    }
                    // An empty byte on the probe sequence means obj was never placed beyond it, so
                    // the search fails.
                    slot = -1;
                }
                return slot >= 0;
            }
        }
    }

    // Returns the slot holding obj; when absent, claims a free slot for it,
    // rehashing in place or growing the table first if no room is left.
    public final int findSlot(Object obj) {
        // Uses the same hash split as contains; h1 is kept for findEmptySlot.
        int hash = (obj != null ? obj.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h1 = mixed >>> 7;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int probeIndex = h1 & capacity;
        int probeStep = 0;
        while (true) {
            long[] control = this.control;
            int groupIndex = probeIndex >> 3;
            int bitOffset = (probeIndex & 7) << 3;
            long low = control[groupIndex] >>> bitOffset;
            long group = control[groupIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            long tag = h2;
            long diff = group ^ tag * 72340172838076673L;
            for (long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int slot = probeIndex + (Long.numberOfTrailingZeros(matches) >> 3) & capacity;
                // An element that is already present returns its slot with no change to size or
                // the control bytes.
                if (Objects.equals(this.slots[slot], obj)) {
                    return slot;
                }
            }
            // An empty byte in the group proves obj is absent. The new element then goes to the
            // first empty or deleted slot on its probe sequence, which may come before this group.
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                int index = findEmptySlot(h1);
                // Reusing a deleted slot costs no growth, so room is made only when no growth is
                // left and the chosen slot is empty.
                if (this.growthLeft == 0 && (this.control[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
                    int cap = this.capacity;
                    // With more than 8 slots and size at most 25/32 of capacity, the table is
                    // rehashed in place to free its deleted slots instead of growing. For example,
                    // capacity 15 rehashes at size 11 (352 <= 375) but grows at size 12 (384 >
                    // 375).
                    if (cap > 8 && Long.compareUnsigned(size * 32L, cap * 25L) <= 0) {
                        // Rehash in place: full slots become deleted, deleted ones become empty.
                        long[] metadata = this.control;
                        int rehashCapacity = this.capacity;
                        Object[] elements = this.slots;
                        int groupCount = rehashCapacity + 7 >> 3;
                        for (int g = 0; g < groupCount; g++) {
                            long full = metadata[g] & 0x8080808080808080L;
                            // Per byte, a byte with the high bit set becomes 0x80 and any other
                            // becomes 0xFE; the loop below reads 0xFE as an element still to be
                            // placed.
                            metadata[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                        }
                        int lastIndex = ArrayOps.lastIndex(metadata);
                        int beforeLast = lastIndex - 1;
                        // Restores the end marker, which the conversion turned into an empty byte,
                        // as the top byte of the second-last word.
                        metadata[beforeLast] = metadata[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                        // The last word holds the copies of the first group's bytes that wrapping
                        // reads see, so it is refreshed from word 0.
                        metadata[lastIndex] = metadata[0];
                        int i = 0;
                        while (i != rehashCapacity) {
                            int wordIndex = i >> 3;
                            long word = metadata[wordIndex];
                            int shift = (i & 7) << 3;
                            long status = word >> shift & 0xffL;
                            // Only bytes still at 0xFE, meaning elements not yet placed, are
                            // handled; empty bytes and elements already placed are skipped.
                            if (status == 128L || status != 254L) {
                                i++;
                                continue;
                            }
                            Object element = elements[i];
                            int elementHash = (element != null ? element.hashCode() : 0) * -862048943;
                            int elementMixed = elementHash ^ elementHash << 16;
                            int elementH1 = elementMixed >>> 7;
                            // target is the first empty or deleted slot on the element's probe
                            // sequence in the partly rebuilt table.
                            int target = findEmptySlot(elementH1);
                            int start = elementH1 & rehashCapacity;
                            // When target and i fall in the same probe group counted from the
                            // element's start, a lookup reaches i just as early, so the element
                            // stays and only gets its tag. For example, start 3, i = 5 and target
                            // 4 put both in group 0.
                            if ((target - start & rehashCapacity) / 8 == (i - start & rehashCapacity) / 8) {
                                metadata[wordIndex] = (long) (elementMixed & 0x7f) << shift | ~(255L << shift) & metadata[wordIndex];
                                metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                i++;
                                continue;
                            }
                            int targetGroup = target >> 3;
                            long targetWord = metadata[targetGroup];
                            int targetShift = (target & 7) << 3;
                            // An empty target takes the element, and slot i is freed as empty.
                            if ((targetWord >> targetShift & 0xffL) == 128L) {
                                metadata[targetGroup] = ~(255L << targetShift) & targetWord | (long) (elementMixed & 0x7f) << targetShift;
                                metadata[wordIndex] = metadata[wordIndex] & ~(255L << shift) | 128L << shift;
                                elements[target] = elements[i];
                                elements[i] = null;
                            } else {
                                metadata[targetGroup] = (long) (elementMixed & 0x7f) << targetShift | ~(255L << targetShift) & targetWord;
                                Object swapped = elements[target];
                                elements[target] = elements[i];
                                elements[i] = swapped;
                                // The target held another unplaced element, which is now swapped
                                // into slot i; stepping back makes the loop handle slot i again.
                                i--;
                            }
                            metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            i++;
                        }
                        // No deleted bytes remain after the rebuild, so growthLeft is recomputed
                        // from size alone.
                        this.growthLeft = ScatterSizes.growthLeftFor(this.capacity) - size;
                    } else {
                        int newCapacity = ScatterSizes.nextCapacity(this.capacity);
                        // The old arrays are kept in locals because allocate replaces the fields.
                        long[] oldControl = this.control;
                        Object[] oldSlots = this.slots;
                        int oldCapacity = this.capacity;
                        allocate(newCapacity);
                        long[] newControl = this.control;
                        Object[] newSlots = this.slots;
                        int resizedCapacity = this.capacity;
                        for (int j = 0; j < oldCapacity; j++) {
                            // A byte below 0x80 marks a full slot; empty, deleted and end bytes
                            // all have the high bit set.
                            if ((oldControl[j >> 3] >> ((j & 7) << 3) & 0xffL) < 128L) {
                                Object element = oldSlots[j];
                                int elementHash = (element != null ? element.hashCode() : 0) * -862048943;
                                int elementMixed = elementHash ^ elementHash << 16;
                                // The new table holds only distinct elements and no deleted slots,
                                // so the first free slot is used without equality checks.
                                int target = findEmptySlot(elementMixed >>> 7);
                                int targetGroup = target >> 3;
                                int targetShift = (target & 7) << 3;
                                // The left index is the word that holds this slot's mirrored byte.
                                // With capacity 15, slot 2 maps to ((2 - 7) & 15) + 7 = 18, which
                                // is word 2, while slots from 7 up map to their own word.
                                newControl[(target - 7 & resizedCapacity) + (resizedCapacity & 7) >> 3] = newControl[targetGroup] = newControl[targetGroup] & ~(255L << targetShift)
                                        | (long) (elementMixed & 0x7f) << targetShift;
                                newSlots[target] = element;
                            }
                        }
                    }
                    // The table has changed, so the free slot for obj's hash is searched again.
                    index = findEmptySlot(h1);
                }
                size++;
                int growth = this.growthLeft;
                long[] updated = this.control;
                int wordIndex = index >> 3;
                long word = updated[wordIndex];
                int shift = (index & 7) << 3;
                // The byte is read before the tag overwrites it, so growthLeft drops only when the
                // claimed slot was empty.
                this.growthLeft = growth - ((word >> shift & 0xffL) == 128L ? 1 : 0);
                int currentCapacity = this.capacity;
                updated[(index - 7 & currentCapacity) + (currentCapacity & 7) >> 3] = updated[wordIndex] = word & ~(255L << shift) | tag << shift;
                // The caller stores obj in the returned slot; findSlot itself writes only the
                // control bytes.
                return index;
            }
            probeStep += 8;
            probeIndex = probeIndex + probeStep & capacity;
        }
    }

    // First empty or deleted slot on the probe sequence of the given hash.
    public final int findEmptySlot(int hash1) {
        int capacity = this.capacity;
        int probeIndex = hash1 & capacity;
        int probeStep = 0;
        while (true) {
            long[] control = this.control;
            int groupIndex = probeIndex >> 3;
            int bitOffset = (probeIndex & 7) << 3;
            long low = control[groupIndex] >>> bitOffset;
            long group = control[groupIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            long free = group & ~group << 7 & 0x8080808080808080L;
            if (free != 0L) {
                // The lowest free byte is taken, so the earliest free slot of the group is
                // returned.
                return probeIndex + (Long.numberOfTrailingZeros(free) >> 3) & capacity;
            }
            probeStep += 8;
            probeIndex = probeIndex + probeStep & capacity;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OpenHashSet)) {
            return false;
        }
        OpenHashSet other = (OpenHashSet) o;
        // Neither set holds duplicates, so with equal sizes, finding each of this set's elements
        // in other proves the sets equal.
        if (other.size != size) {
            return false;
        }
        Object[] slots = this.slots;
        long[] control = this.control;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = control[groupIndex];
                // A group whose bytes are all empty or deleted is skipped without checking its
                // slots one by one.
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    // count is 8 while groupIndex < lastGroup and 7 at the last group. For
                    // example, capacity 15 reads slots 0 to 7 and then 8 to 14.
                    int count = 8 - (~(groupIndex - lastGroup) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((0xffL & group) < 128L && !other.contains(slots[(groupIndex << 3) + j])) {
                            return false;
                        }
                        group >>= 8;
                    }
                    // A short count marks the last group, so the walk ends.
                    if (count != 8) {
                        return true;
                    }
                }
                if (groupIndex == lastGroup) {
                    return true;
                }
                groupIndex++;
            }
        }
        return true;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    @Override
    public final int hashCode() {
        // Starts from size and adds each element's hash, so slot order does not matter and equal
        // sets get equal hashes.
        int i = this.size;
        Object[] objArr = this.slots;
        long[] jArr = this.control;
        int length = jArr.length - 2;
        if (length < 0) {
            return i;
        }
        int i2 = 0;
        while (true) {
            long j = jArr[i2];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                int i4 = 8 - (~(i2 - length) >>> 31);
                for (int i5 = 0; i5 < i4; i5++) {
                    if ((j & 255) < 128) {
                        Object obj = objArr[(i2 << 3) + i5];
                        // A set stored inside itself is skipped, because hashing it would call
                        // this method again without end.
                        if (!Objects.equals(obj, this)) {
                            i += obj != null ? obj.hashCode() : 0;
                        }
                    }
                    j >>= 8;
                }
                if (i4 != 8) {
                    return i;
                }
            }
            if (i2 == length) {
                return i;
            }
            i2++;
        }
    }

    /**
     * Performs the same search as remove but returns no result.
     */
    public final void discard(Object obj) {
        int probeStep = 0;
        int hash = (obj != null ? obj.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int probe = mixed >>> 7;
        while (true) {
            int probeIndex = probe & capacity;
            long[] control = this.control;
            int groupIndex = probeIndex >> 3;
            int bitOffset = (probeIndex & 7) << 3;
            long low = control[groupIndex] >>> bitOffset;
            long group = control[groupIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            long diff = h2 * 72340172838076673L ^ group;
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & capacity;
                    if (!Objects.equals(slots[slot], obj)) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeStep += 8;
                        // probe is masked at the top of the loop, so here it may exceed capacity.
                        probe = probeIndex + probeStep;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    eraseAt(slot);
                }
                return;
            }
        }
    }

    public final void addAll(OpenHashSet set) {
        // getClass() makes a null set fail here, before anything is read.
        set.getClass();
        Object[] obj = set.slots;
        long[] jArr = set.control;
        int length = jArr.length - 2;
        if (length < 0) {
            return;
        }
        int i = 0;
        while (true) {
            long j = jArr[i];
            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                int i3 = 8 - (~(i - length) >>> 31);
                for (int i4 = 0; i4 < i3; i4++) {
                    if ((j & 255) < 128) {
                        // Each full slot of set goes through findSlot, so elements that are
                        // already present are not counted twice.
                        insert(obj[(i << 3) + i4]);
                    }
                    j >>= 8;
                }
                if (i3 != 8) {
                    return;
                }
            }
            if (i == length) {
                return;
            } else {
                i++;
            }
        }
    }

    public final void insert(Object obj) {
        int findSlot = findSlot(obj);
        this.slots[findSlot] = obj;
    }

    public final boolean remove(Object obj) {
        boolean removed = false;
        int hash = (obj != null ? obj.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int probeIndex = mixed >>> 7 & capacity;
        int probeStep = 0;
        while (true) {
            long[] control = this.control;
            int groupIndex = probeIndex >> 3;
            int bitOffset = (probeIndex & 7) << 3;
            long low = control[groupIndex] >>> bitOffset;
            long group = control[groupIndex + 1] << 64 - bitOffset & -(long) bitOffset >> 63 | low;
            long diff = h2 * 72340172838076673L ^ group;
            long matches = ~diff & diff - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & capacity;
                    if (!Objects.equals(slots[slot], obj)) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeStep += 8;
                        probeIndex = probeIndex + probeStep & capacity;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    removed = true;
                }
                if (removed) {
                    // eraseAt marks the slot deleted rather than empty, so probes for other
                    // elements still pass over it.
                    eraseAt(slot);
                }
                return removed;
            }
        }
    }

    // Marks the slot as deleted, also in the mirrored control bytes.
    public final void eraseAt(int i) {
        // growthLeft is left as it is: a later insert can reuse this slot without spending growth.
        this.size--;
        long[] control = this.control;
        int capacity = this.capacity;
        int groupIndex = i >> 3;
        int shift = (i & 7) << 3;
        // Uses the same mirror index as findSlot and sets the byte to 0xFE.
        control[(i - 7 & capacity) + (capacity & 7) >> 3] = control[groupIndex] = control[groupIndex] & ~(255L << shift) | 254L << shift;
        this.slots[i] = null;
    }

    @Override
    public final String toString() {
        ElementFormatter elementFormatter = new ElementFormatter(this, (byte) 7);
        StringBuilder sb = new StringBuilder("[");
        Object[] objArr = this.slots;
        long[] jArr = this.control;
        int length = jArr.length - 2;
        if (length >= 0) {
            int groupIndex = 0;
            int written = 0;
            while (true) {
                long j2 = jArr[groupIndex];
                // Only full slots are printed, in slot order, separated by ", " inside brackets,
                // each one through elementFormatter.
                if ((~j2 << 7 & j2 & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(groupIndex - length) >>> 31);
                    for (int i7 = 0; i7 < count; i7++) {
                        if ((0xffL & j2) < 128L) {
                            Object obj2 = objArr[(groupIndex << 3) + i7];
                            if (written == -1) {
                                sb.append((CharSequence) "...");
                                return sb.toString();
                            }
                            if (written != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            sb.append((CharSequence) elementFormatter.invoke(obj2));
                            written++;
                        }
                        j2 >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (groupIndex == length) {
                    break;
                }
                groupIndex++;
            }
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
