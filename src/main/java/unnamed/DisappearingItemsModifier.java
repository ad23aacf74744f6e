/*
 * Modifier element that links an ItemsAnimator to a DisappearingItemsNode. create hands the
 * element's animator to a new node, and update swaps a different animator into an existing node.
 * Equality and hashing depend only on the animator, so two elements holding equal animators count
 * as the same element.
 */
package unnamed;

final class DisappearingItemsModifier
extends ModifierElement {
    public final ItemsAnimator animator;

    public DisappearingItemsModifier(ItemsAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final ModifierNode create() {
        DisappearingItemsNode node = new DisappearingItemsNode();
        // The new node gets the same animator instance the element holds.
        node.animator = this.animator;
        return node;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        DisappearingItemsNode node = (DisappearingItemsNode) modifierNode;
        ItemsAnimator current = node.animator;
        ItemsAnimator animator = this.animator;
        // The swap happens only when the animators differ and the node's inner node is attached;
        // an unattached node keeps its old animator, and neither animator's display node is
        // touched.
        if (!CommonUtils.areEqual(current, animator) && node.node.attached) {
            ItemsAnimator previous = node.animator;
            // The previous animator is released and unlinked from its display node before the new
            // one takes over and is linked to it.
            previous.release();
            previous.displayNode = null;
            animator.displayNode = node;
            node.animator = animator;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DisappearingItemsModifier)) {
            return false;
        }
        DisappearingItemsModifier other = (DisappearingItemsModifier) object;
        // Only the animator is compared, matching hashCode, which hashes only the animator.
        if (!CommonUtils.areEqual(this.animator, other.animator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ")";
    }
}
