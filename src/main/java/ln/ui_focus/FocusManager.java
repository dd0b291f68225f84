/*
 * Moves focus forward or backward through a tree of Focusable nodes and records the new owner in
 * an observable property. focusNext and focusPrevious start from the current owner and search its
 * later or earlier siblings. If none qualifies, they climb through ancestors up to a focus cycle
 * root. Each sibling scan either wraps around or stops at the list end, depending on
 * isCycleBoundary. searchFocusable runs every scan, and nothing moves while the owner property is
 * still null.
 */
package ln.ui_focus;

import com.lucanet.base.collection.list.RList;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FocusManager<T extends Focusable> {

    /**
     * Starts null; focusNext and focusPrevious set it only after calling requestFocus on the new
     * owner.
     */
    private final ObjectProperty<T> focusOwner = new SimpleObjectProperty<>(null);

    public FocusManager() {
    }

    public void focusNext() {
        Focusable oldFocusOwner = focusOwner.getValueAsObject();
        if (oldFocusOwner != null) {
            Focusable nextFocus = findNextFocusable(oldFocusOwner);

            // look for next focusable in parent cycle root
            if (nextFocus == null) {
                // When no sibling qualifies, the search repeats from each ancestor's position
                // among its own siblings, stopping at a cycle root so that root's siblings are
                // never searched.
                Focusable parent = oldFocusOwner.getFocusableParent();
                while (parent != null && !parent.propFocusCycleRoot().isTrue()) {
                    nextFocus = findNextFocusable(parent);
                    if (nextFocus != null) {
                        break;
                    }
                    parent = parent.getFocusableParent();
                }
            }
            // Only a found node different from the old owner gets focus; otherwise the owner stays
            // unchanged.
            if (nextFocus != null && nextFocus != oldFocusOwner) {
                nextFocus.requestFocus();
                this.focusOwner.set((T) nextFocus);
            }
        }
    }

    /**
     * Mirrors focusNext, but uses findPreviousFocusable, so siblings are scanned backward and
     * descents pick the last candidate.
     */
    public final void focusPrevious() {
        Focusable oldFocusOwner = focusOwner.getValueAsObject();
        if (oldFocusOwner != null) {
            Focusable previousFocus = findPreviousFocusable(oldFocusOwner);

            // look for previous focusable in parent cycle root
            if (previousFocus == null) {
                Focusable parent = oldFocusOwner.getFocusableParent();
                while (parent != null && !parent.propFocusCycleRoot().isTrue()) {
                    previousFocus = findPreviousFocusable(parent);
                    if (previousFocus != null) {
                        break;
                    }
                    parent = parent.getFocusableParent();
                }
            }
            if (previousFocus != null && previousFocus != oldFocusOwner) {
                previousFocus.requestFocus();
                this.focusOwner.set((T) previousFocus);
            }
        }
    }

    public ObjectProperty<T> propFocusOwner() {
        return this.focusOwner;
    }

    /**
     * Returns the next candidate after panel within its parent, or null when panel has no parent.
     * Under a cycle boundary the scan wraps: with 4 children and panel at index 2 it tries 3, 0, 1
     * and stops at 2, so a lone child yields null. Otherwise it tries index + 1 to the end only.
     */
    @Nullable
    private Focusable findNextFocusable(@NotNull Focusable panel) {
        Focusable parent = panel.getFocusableParent();
        if (parent == null) {
            return null;
        }

        if (this.isCycleBoundary(parent)) {
            RList<Focusable> children = parent.getFocusableChildren();

            // search from index + 1 to index -1
            int index = children.indexOf(panel);
            return this.searchFocusable(
                    (index + 1) % children.size(),
                    i -> i != index,
                    i -> (i + 1) % children.size(),
                    children::get,
                    this::findFirstFocusable
            );
        } else {
            RList<Focusable> children = parent.getFocusableChildren();

            // search from index to end
            int index = children.indexOf(panel);
            return this.searchFocusable(
                    index + 1,
                    i -> i < children.size(),
                    i -> i + 1,
                    children::get,
                    this::findFirstFocusable
            );
        }
    }

    /**
     * Backward counterpart of findNextFocusable: with 4 children and panel at index 0 the wrapping
     * scan tries 3, 2, 1 and stops at 0, and the modulo leaves these in-range values unchanged.
     * Without a boundary it scans index - 1 down to 0.
     */
    @Nullable
    private Focusable findPreviousFocusable(@NotNull Focusable panel) {
        Focusable parent = panel.getFocusableParent();
        if (parent == null) {
            return null;
        }

        if (this.isCycleBoundary(parent)) {
            RList<Focusable> children = parent.getFocusableChildren();

            // search backwards from index - 1, wrapping around, to index + 1
            int index = children.indexOf(panel);
            return this.searchFocusable(
                    (index == 0 ? children.size() - 1 : index - 1) % children.size(),
                    i -> i != index,
                    i -> (i == 0 ? children.size() - 1 : i - 1) % children.size(),
                    children::get,
                    this::findLastFocusable
            );
        } else {
            RList<Focusable> children = parent.getFocusableChildren();

            // search from index - 1 to 0
            int index = children.indexOf(panel);
            return this.searchFocusable(
                    index - 1,
                    i -> i >= 0,
                    i -> i - 1,
                    children::get,
                    this::findLastFocusable
            );
        }
    }

    /**
     * True if panel is a cycle root, or sits under one through a chain where every ancestor has
     * exactly one child. For example, a root whose lone child holds the panels still wraps at that
     * child's level.
     */
    private boolean isCycleBoundary(Focusable panel) {
        if (panel.propFocusCycleRoot().isTrue()) {
            return true;
        } else {
            Focusable parent = panel.getFocusableParent();
            if (parent == null) {
                return false;
            } else {
                return parent.getFocusableChildren().size() == 1 && isCycleBoundary(parent);
            }
        }
    }

    /**
     * Depth-first pre-order: the earliest traversable, visible child wins, else the first such
     * node inside a child's subtree.
     */
    @Nullable
    private Focusable findFirstFocusable(@NotNull Focusable panel) {
        RList<Focusable> children = panel.getFocusableChildren();
        if (children.isEmpty()) {
            return null;
        }
        return this.searchFocusable(
                0,
                i -> children.size() > i,
                i -> i + 1,
                children::get,
                this::findFirstFocusable
        );
    }

    /**
     * Scans children from last to first; a qualifying child is returned before its own descendants
     * are checked.
     */
    @Nullable
    private Focusable findLastFocusable(@NotNull Focusable panel) {
        RList<Focusable> children = panel.getFocusableChildren();
        if (children.isEmpty()) {
            return null;
        }
        int last = children.size() - 1;
        return this.searchFocusable(
                last,
                i -> i >= 0,
                i -> i - 1,
                children::get,
                this::findLastFocusable
        );
    }


    /**
     * Walks indices from start while test holds, and returns a node that is both traversable and
     * visible. Any other node is handed to search, which descends into it, so hidden or
     * non-traversable containers still yield their qualifying descendants.
     */
    private Focusable searchFocusable(
            int start,
            Predicate<Integer> test,
            Function<Integer, Integer> update,
            Function<Integer, Focusable> getter,
            Function<Focusable, Focusable> search
    ) {
        for (int i = start; test.test(i); i = update.apply(i)) {
            Focusable comp = getter.apply(i);
            if (comp.propFocusTraversable().isTrue() && comp.isUIVisible().isTrue()) {
                return comp;
            } else {
                Focusable next = search.apply(comp);
                if (next != null) {
                    return next;
                }
            }
        }
        return null;
    }
}
