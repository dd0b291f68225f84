/*
 * Unit tests for FocusManager's traversal over small trees of Node, a Focusable that counts the
 * focus requests it gets. Each test builds a tree from item, box and cycleRoot, and the root is
 * kept only for the parent links its constructor sets. The next and previous helpers each take one
 * step from a given owner on a fresh manager and return the new owner. The tests cover skipping
 * nodes, entering and leaving containers, wrapping at cycle roots, staying at the ends without
 * one, and a manager with no owner.
 */
package ln.ui_focus;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class FocusManagerTest {

    /** A test-side component that counts the focus requests it gets. */
    static final class Node implements Focusable {
        final boolean traversable, cycleRoot, visible;
        final RList<Focusable> children;
        Node parent;
        /**
         * Counted rather than flagged, so tests can check for exactly one request or for none.
         */
        int focusRequests;

        Node(boolean traversable, boolean cycleRoot, boolean visible, Node... children) {
            this.traversable = traversable;
            this.cycleRoot = cycleRoot;
            this.visible = visible;
            this.children = IList.of(children);
            // Wires the parent links upward, so children exist before the node that holds them.
            for (Node child : children) {
                child.parent = this;
            }
        }

        public R_ObservableBoolean isUIFocused() {
            return () -> focusRequests > 0;
        }

        public void requestFocus() {
            focusRequests++;
        }

        public W_ObservableBoolean propFocusTraversable() {
            return () -> traversable;
        }

        public W_ObservableBoolean propFocusCycleRoot() {
            return () -> cycleRoot;
        }

        public R_ObservableBoolean isUIVisible() {
            return () -> visible;
        }

        public Focusable getFocusableParent() {
            return parent;
        }

        public RList<Focusable> getFocusableChildren() {
            return children;
        }
    }

    /**
     * The only kind of node tests expect to receive focus: traversable, visible and without
     * children.
     */
    private static Node item() {
        return new Node(true, false, true);
    }

    /**
     * Visible but not traversable, so it is never a target itself, only a way to its children.
     */
    private static Node box(Node... children) {
        return new Node(false, false, true, children);
    }

    /**
     * Like box but flagged as a cycle root, the scope within which traversal wraps.
     */
    private static Node cycleRoot(Node... children) {
        return new Node(false, true, true, children);
    }

    /**
     * A fresh manager per step means no state carries over between assertions in one test.
     */
    private static Node next(Node owner) {
        FocusManager<Node> manager = new FocusManager<>();
        manager.propFocusOwner().set(owner);
        manager.focusNext();
        return manager.propFocusOwner().getValueAsObject();
    }

    private static Node previous(Node owner) {
        FocusManager<Node> manager = new FocusManager<>();
        manager.propFocusOwner().set(owner);
        manager.focusPrevious();
        return manager.propFocusOwner().getValueAsObject();
    }

    @Test
    void focusNextMovesToTheNextItemAndRequestsItsFocus() {
        Node a = item(), b = item();
        cycleRoot(a, b, item());
        assertSame(b, next(a));
        // One request shows that the step asks the new owner for focus exactly once.
        assertEquals(1, b.focusRequests);
    }

    @Test
    void focusPreviousMovesToThePreviousItemAndRequestsItsFocus() {
        Node a = item(), b = item();
        cycleRoot(item(), a, b);
        assertSame(a, previous(b));
        assertEquals(1, a.focusRequests);
    }

    @Test
    void focusOwnerPropertyHoldsWhatTheCallerSets() {
        Node a = item();
        FocusManager<Node> manager = new FocusManager<>();
        manager.propFocusOwner().set(a);
        assertSame(a, manager.propFocusOwner().getValueAsObject());
    }

    @Test
    void hiddenAndNotTraversableItemsAreSkipped() {
        Node a = item(), b = item();
        // A hidden traversable node and an empty box sit between a and b, and both directions pass
        // over them.
        cycleRoot(a, new Node(true, false, false), box(), b);
        assertSame(b, next(a));
        assertSame(a, previous(b));
    }

    @Test
    void containersAreEnteredAtTheirEdgeAndLeftForTheirSiblings() {
        Node a = item(), x = item(), y = item(), b = item();
        cycleRoot(a, box(x, y), b);
        // Entering a box gives its first child going forward and its last child going back, and
        // leaving it gives the neighbouring sibling.
        assertSame(x, next(a));
        assertSame(y, previous(b));
        assertSame(b, next(y));
        assertSame(a, previous(x));
    }

    @Test
    void focusCycleRootsWrapBothWays() {
        Node a = item(), b = item();
        cycleRoot(a, b);
        assertSame(a, next(b));
        assertSame(b, previous(a));

        Node x = item(), y = item();
        // The items sit in a plain box under the root, and the wrap still happens.
        cycleRoot(box(x, y));
        assertSame(x, next(y));
        assertSame(y, previous(x));
    }

    @Test
    void withoutACycleRootFocusStaysAtTheEnds() {
        Node a = item(), b = item();
        // The nested boxes have no cycle root, so a step at either end returns the same owner.
        box(box(a, b));
        assertSame(b, next(b));
        assertSame(a, previous(a));
        // Zero requests shows the owner is not asked for focus again when it stays.
        assertEquals(0, a.focusRequests + b.focusRequests);
    }

    @Test
    void withoutAnOwnerNothingChanges() {
        // The owner is never set, so both steps run with no owner.
        FocusManager<Node> manager = new FocusManager<>();
        manager.focusNext();
        manager.focusPrevious();
        assertNull(manager.propFocusOwner().getValueAsObject());
    }
}
