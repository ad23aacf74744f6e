/*
 * Holds objects in an atomic array addressed by index, which grows when put targets a slot past
 * its end. A read beyond the current length returns null. Each method reads the volatile array
 * field once into a local, so one call works on a single array even if another call replaces it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableSlots {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableSlots(int initialCapacity) {
        array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> currentArray = array;
        return index < currentArray.length()
                ? currentArray.get(index)
                : null;
    }

    public final void put(int index, CoroutineScheduler.Worker value) {
        AtomicReferenceArray<Object> currentArray = array;
        int currentSize = currentArray.length();
        if (index < currentSize) {
            currentArray.set(index, value);
            return;
        }
        // Grow to fit the index, at least doubling the current size
        int newSize = Math.max(index + 1, 2 * currentSize);
        // For a length of 4 and index 9, the new length is max(10, 8) = 10.
        AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(newSize);

        for (int i = 0; i < currentSize; i++) {
            newArray.set(i, currentArray.get(i));
        }
        newArray.set(index, value);
        array = newArray;
    }

}
