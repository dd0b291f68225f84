// Stand-in for the maker's module ln.base_binding: an ObjectProperty that holds its value in a field.
package ln.base_binding.object;

public class SimpleObjectProperty<T> implements ObjectProperty<T> {

    private T value;

    public SimpleObjectProperty(T value) {
        this.value = value;
    }

    @Override
    public T getValueAsObject() {
        return value;
    }

    @Override
    public void set(T value) {
        this.value = value;
    }
}
