/*
 * Combines two modifiers into one that acts as a single modifier, visiting the first part and then
 * the second. all stops as soon as the first part fails. fold passes the accumulator from the
 * first part into the second. toString folds every element into a StringBuilder and wraps the
 * result in brackets.
 */
package unnamed;

public final class ChainedModifier implements ComposeModifier {
    public final ComposeModifier first;

    public final ComposeModifier second;

    public ChainedModifier(ComposeModifier first, ComposeModifier second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.ComposeModifier
    public final boolean all(OneArgFunction function1) {
        return this.first.all(function1) && this.second.all(function1);
    }

    @Override // unnamed.ComposeModifier
    public final Object fold(Object obj, TwoArgFunction lambda) {
        // The first part's result becomes the second part's starting value, so elements are
        // visited left to right.
        return this.second.fold(this.first.fold(obj, lambda), lambda);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ChainedModifier) {
            ChainedModifier chainedModifier = (ChainedModifier) obj;
            if (this.first.equals(chainedModifier.first) && Equality.areEqual(this.second, chainedModifier.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.second.hashCode() * 31) + this.first.hashCode();
    }

    @Override
    public final String toString() {
        return ((StringBuilder) fold(new StringBuilder("["), new SharedLambda((byte) 10))).append("]").toString();
    }
}
