// Stand-in for the maker's module ln.base_binding: a property holding one object.
package ln.base_binding.object;

public interface ObjectProperty<T> {

    T getValueAsObject();

    void set(T value);
}
