/*
 * Stand-in: Compose runtime's change list (the operation buffer that ComposerChangeListWriter,
 * DeferredOpsWriter, fills, and Operation.EndMovableContentPlacement, FixedStepLayout), reached only
 * by those unused files. The stand-in composer applies no changes, so the ops are only stored.
 */
package unnamed

/** An operation code and how many int arguments it takes. */
open class Op(@JvmField val intCount: Int)
object SkipOp : Op(1)
object ValuesOp : Op(0)
object RemoveOp : Op(2)
object MoveOp : Op(3)
object SeekOp : Op(1)
class OpWriter {
    @JvmField var opCodes = arrayOfNulls<Op>(16)
    @JvmField var opCodesSize = 0
    @JvmField var intArgs = IntArray(16)
    @JvmField var intArgsSize = 0
    @JvmField val objectArgs = ArrayList<Any?>()
    fun push(op: Op) {
        if (opCodesSize == opCodes.size) opCodes = opCodes.copyOf(opCodesSize * 2)
        if (intArgsSize + op.intCount > intArgs.size) intArgs = intArgs.copyOf(intArgs.size * 2 + op.intCount)
        opCodes[opCodesSize++] = op
        intArgsSize += op.intCount
    }
}
class StreamWriter { @JvmField val ops = OpWriter() }
class ByteBuffer
class StreamPosition { @JvmField var parentPosition = 0; @JvmField var currentPosition = 0 }
object ArrayUtils {
    @JvmStatic fun writeObjects(ops: OpWriter, index: Int, values: Array<Any?>) { ops.objectArgs.addAll(values) }
    /** viewModel() (Compose): the owner's view model under [key], made by [factory] the first time. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun viewModel(kclass: kotlin.reflect.KClass<*>, owner: androidx.lifecycle.ViewModelStoreOwner, key: String?, factory: androidx.lifecycle.ViewModelProvider.Factory,
                             extras: ExtrasBundle, c: Any?): androidx.lifecycle.ViewModel {
        val provider = androidx.lifecycle.ViewModelProvider.create(owner.viewModelStore, factory, extras.extras)
        val k = kclass as kotlin.reflect.KClass<androidx.lifecycle.ViewModel>
        return if (key != null) provider[key, k] else provider[k]
    }
}
/** Compose's runtime error report (composeImmediateRuntimeError). */
object Log2 { @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message) }

/** Operation with its int/object counts; it runs on its arguments (OperationArgContainer), the applier (Applier), the slot writer, the remember manager and the error context. */
abstract class Operation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val mask: Int) {
    abstract fun a(args: OperationArgContainer, applier: Applier, slots: SlotWriter, remember: RememberManager, context: OperationErrorContext)
}
class OperationArgContainer
class Applier
class SlotWriter { fun endGroup() {} }
class RememberManager
class OperationErrorContext
