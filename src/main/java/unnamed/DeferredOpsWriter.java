/*
 * Buffers edit operations and writes them lazily as opcodes into the writer's OpWriter. Skips and
 * values collect in pendingSkips and pendingValues, and a remove or move waits in the
 * pending-remove fields. Seeks are emitted as forward distances from seekPosition.
 * flushPendingRemove calls flush first, so buffered skips and values reach the stream before the
 * remove or move that follows them.
 */
package unnamed;

import java.util.ArrayList;

public final class DeferredOpsWriter {
   public final ReaderState state;
   public final ByteBuffer buffer;
   public boolean isFirst;
   public int seekPosition;
   public StreamWriter writer;
   public final ArrayList pendingValues;
   public int pendingSkips;
   public int pendingRemoveIndex;
   public int pendingRemoveCount;
   public int pendingMoveFrom;
   public int pendingMoveTo;
   public boolean hasPendingRemove;

   public DeferredOpsWriter(ReaderState state, StreamWriter writer) {
      this.state = state;
      this.writer = writer;
      this.buffer = new ByteBuffer();
      this.isFirst = true;
      this.pendingValues = new ArrayList();
      this.pendingRemoveIndex = -1;
      this.pendingMoveFrom = -1;
      this.pendingMoveTo = -1;
   }

   /**
    * Writes out any pending remove or move first. A skip then cancels the most recently buffered
    * value if there is one; otherwise it adds one to the skip count.
    */
   public final void skipOne() {
      this.flushPendingRemove();
      ArrayList values = this.pendingValues;
      if (!values.isEmpty()) {
         values.remove(values.size() - 1);
      } else {
         this.pendingSkips++;
      }

   }

   public final void flush() {
      int skips = this.pendingSkips;
      if (skips > 0) {
         OpWriter ops = this.writer.ops;
         ops.push(SkipOp.INSTANCE);
         // The first int argument of the op just pushed sits at intArgsSize minus that op's
         // intCount, and the skip count is written there.
         ops.intArgs[ops.intArgsSize - ops.opCodes[ops.opCodesSize - 1].intCount] = skips;
         this.pendingSkips = 0;
      }

      ArrayList values = this.pendingValues;
      if (!values.isEmpty()) {
         StreamWriter writer = this.writer;
         int size = values.size();
         Object[] items = new Object[size];
         for (int i = 0; i < size; i++) {
            items[i] = values.get(i);
         }

         if (size != 0) {
            OpWriter ops = writer.ops;
            ops.push(ValuesOp.INSTANCE);
            ArrayUtils.writeObjects(ops, 0, items);
         }

         values.clear();
      }

   }

   public final void flushPendingRemove() {
      // A remove uses pendingRemoveIndex. With the index at -1, the move fields are used instead.
      int count = this.pendingRemoveCount;
      if (count > 0) {
         int index = this.pendingRemoveIndex;
         if (index >= 0) {
            this.flush();
            OpWriter ops = this.writer.ops;
            ops.push(RemoveOp.INSTANCE);
            int slot = ops.intArgsSize - ops.opCodes[ops.opCodesSize - 1].intCount;
            int[] args = ops.intArgs;
            args[slot] = index;
            args[slot + 1] = count;
            this.pendingRemoveIndex = -1;
         } else {
            int to = this.pendingMoveTo;
            int from = this.pendingMoveFrom;
            this.flush();
            OpWriter ops = this.writer.ops;
            ops.push(MoveOp.INSTANCE);
            // Move arguments are laid out as from, to and count, starting at the op's first int
            // slot.
            int slot = ops.intArgsSize - ops.opCodes[ops.opCodesSize - 1].intCount;
            int[] args = ops.intArgs;
            args[slot + 1] = to;
            args[slot] = from;
            args[slot + 2] = count;
            this.pendingMoveFrom = -1;
            this.pendingMoveTo = -1;
         }

         this.pendingRemoveCount = 0;
      }

   }

   public final void seek(boolean useParent) {
      StreamPosition position = this.state.position;
      int target;
      if (useParent) {
         target = position.parentPosition;
      } else {
         target = position.currentPosition;
      }

      // Example: with seekPosition 3 and a target of 7, a SeekOp with distance 4 is pushed and
      // seekPosition becomes 7. A backward target is reported, produces no op and leaves
      // seekPosition unchanged.
      int distance = target - this.seekPosition;
      if (distance < 0) {
         Log2.report("Tried to seek backward");
      }

      if (distance > 0) {
         OpWriter ops = this.writer.ops;
         ops.push(SeekOp.INSTANCE);
         ops.intArgs[ops.intArgsSize - ops.opCodes[ops.opCodesSize - 1].intCount] = distance;
         this.seekPosition = target;
      }

   }

   /**
    * A count of zero or less is ignored.
    */
   public final void removeRange(int index, int count) {
      if (count > 0) {
         if (index < 0) {
            Log2.report("Invalid remove index " + index);
         }

         // Removes at the same index merge: removeRange(5, 2) followed by removeRange(5, 3) leaves
         // one pending remove of 5 items at index 5. A different index first writes out the
         // earlier remove.
         if (this.pendingRemoveIndex == index) {
            this.pendingRemoveCount += count;
         } else {
            this.flushPendingRemove();
            this.pendingRemoveIndex = index;
            this.pendingRemoveCount = count;
         }
      }

   }
}
