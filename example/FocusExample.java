/*
 * Builds a small widget tree and walks the focus through it: a dialog that is a focus cycle root
 * holds two fields, a hidden field, a label and a button row with OK and Cancel. The first field
 * is given to a FocusManager as the starting owner. Each command-line word "next" or "prev" then
 * triggers one focus step, and the current owner's name is printed. Any other word leaves the
 * owner as it is and prints it again.
 */
import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.ui_focus.FocusManager;
import ln.ui_focus.Focusable;

/** Moves the focus through a small dialog, one step for each word "next" or "prev" on the command line. */
public class FocusExample {

    /**
     * Focusable whose traversable, cycle-root and visible flags are fixed when it is built; only
     * the focused flag changes afterwards.
     */
    static class Widget implements Focusable {
        final String name;
        final boolean traversable, cycleRoot, visible;
        final RList<Focusable> children;
        Widget parent;
        /**
         * Set only by requestFocus and never cleared, so a widget keeps printing "(focused)" after
         * the focus has moved on.
         */
        boolean focused;

        Widget(String name, boolean traversable, boolean cycleRoot, boolean visible, Widget... children) {
            this.name = name;
            this.traversable = traversable;
            this.cycleRoot = cycleRoot;
            this.visible = visible;
            this.children = IList.of(children);
            // Parent links are set here, so children must be built before their parent; a widget
            // passed to two parents keeps the last one.
            for (Widget child : children) {
                child.parent = this;
            }
        }

        public R_ObservableBoolean isUIFocused() {
            // The lambda reads the field on each call, so it shows later requestFocus calls.
            return () -> focused;
        }

        public void requestFocus() {
            focused = true;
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

    static Widget field(String name, boolean visible) {
        return new Widget(name, true, false, visible);
    }

    public static void main(String[] args) {
        Widget first = field("Field 1", true);
        // Built only for the parent links it sets; the manager reaches it by walking up from the
        // first field.
        new Widget("Dialog", false, true, true,
                first,
                field("Field 2", true),
                field("Hidden field", false),
                new Widget("Label", false, false, true),
                new Widget("Button row", false, false, true, field("OK", true), field("Cancel", true)));

        FocusManager<Widget> focus = new FocusManager<>();
        // The starting owner is set on the property directly; nothing here calls requestFocus on
        // it.
        focus.propFocusOwner().set(first);
        for (String word : args) {
            if (word.equals("next")) {
                focus.focusNext();
            } else if (word.equals("prev")) {
                focus.focusPrevious();
            }
            Widget owner = focus.propFocusOwner().getValueAsObject();
            System.out.println(word + ": " + owner.name + (owner.isUIFocused().isTrue() ? " (focused)" : " (not focused)"));
        }
    }
}
