/*
 * Node contract used by FocusManager: observable focus, traversal, cycle-root and visibility
 * flags, a focus request, and links to parent and children.
 */
package ln.ui_focus;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Focusable {


    @NotNull R_ObservableBoolean isUIFocused();

    void requestFocus();

    @NotNull W_ObservableBoolean propFocusTraversable();

    @NotNull W_ObservableBoolean propFocusCycleRoot();

    @NotNull R_ObservableBoolean isUIVisible();

    @Nullable
    Focusable getFocusableParent();

    /**
     * Leaves need not override this; an empty list makes findFirstFocusable and findLastFocusable
     * return null for them.
     */
    default RList<Focusable> getFocusableChildren() {
        return IList.of();
    }
}
