/* Stand-in: another name of Kotlin's FunctionReferenceImpl, through FunctionReference. */
package unnamed;

public class FunctionReferenceBase extends FunctionReference {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
