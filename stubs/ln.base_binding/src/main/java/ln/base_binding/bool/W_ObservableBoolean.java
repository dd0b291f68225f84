// Stand-in for the maker's module ln.base_binding: a boolean value that its owner may also write.
package ln.base_binding.bool;

public interface W_ObservableBoolean extends R_ObservableBoolean {
}
