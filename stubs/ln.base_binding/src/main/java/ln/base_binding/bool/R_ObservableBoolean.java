// Stand-in for the maker's module ln.base_binding: a boolean value that can be read.
package ln.base_binding.bool;

public interface R_ObservableBoolean {

    boolean isTrue();
}
