// Stand-in for the maker's module com.lucanet.base: an unmodifiable list, stored in a java.util.List.
package com.lucanet.base.collection.list;

import java.util.List;

public interface IList<E> extends RList<E> {

    @SafeVarargs
    static <E> IList<E> of(E... elements) {
        List<E> list = List.of(elements);
        return new IList<>() {
            @Override
            public E get(int index) {
                return list.get(index);
            }

            @Override
            public int size() {
                return list.size();
            }

            @Override
            public boolean isEmpty() {
                return list.isEmpty();
            }

            @Override
            public int indexOf(Object element) {
                return list.indexOf(element);
            }
        };
    }
}
