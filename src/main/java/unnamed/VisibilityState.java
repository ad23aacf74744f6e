package unnamed;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds two observable flags, a vector of TransitionAnimationState entries and a timestamp that
 * starts at Long.MIN_VALUE. DisplayContent composes from them. On each pass it remembers a state
 * holder that starts as null. While isEnabled or isLoading is true, it passes a cached qw, built
 * from that holder and this object, to jv.e, and otherwise it closes an empty group. It always
 * registers a w as the restart block, with the same flags.
 */
public final class VisibilityState {
    public final MutableVector entries = new MutableVector(new TransitionAnimationState[16]);
    public final State isLoading = nk1.t(Boolean.FALSE);
    public long lastTimestamp = Long.MIN_VALUE;
    public final State isEnabled = nk1.t(Boolean.TRUE);

    public final void DisplayContent(int flags, ReaderState reader) {
        reader.W(-318043801);
        // Flags get bit 4 when h reports that this changed, and bit 2 otherwise.
        int dirty = (reader.h(this) ? 4 : 2) | flags;
        if (reader.N(dirty & 1, (dirty & 3) != 2)) {
            Object remembered = reader.K();
            jy3 empty = Slots.empty;
            if (remembered == empty) {
                remembered = nk1.t(null);
                reader.f0(remembered);
            }
            MutableValue holder = (MutableValue) remembered;
            // The effect only runs while enabled or loading.
            if (!(Boolean) this.isEnabled.getValue() && !(Boolean) this.isLoading.getValue()) {
                reader.V(-143455237);
                reader.p(false);
            } else {
                reader.V(-144841960);
                boolean changed = reader.h(this);
                Object effect = reader.K();
                // A new qw is built only when this changed or no effect has been stored yet.
                if (changed || effect == empty) {
                    effect = new qw(holder, this, null, (byte) 5);
                    reader.f0(effect);
                }
                jv.e((Function2) effect, reader, this);
                reader.p(false);
            }
        } else {
            reader.Q();
        }
        RestartScope scope = reader.r();
        if (scope != null) {
            // The restart block is set on the skip path as well, and only when r() returned a
            // scope.
            scope.block = new w(this, flags, (byte) 14);
        }
    }
}
