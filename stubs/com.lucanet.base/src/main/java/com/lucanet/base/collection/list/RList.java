// Stand-in for the maker's module com.lucanet.base: a read-only list.
package com.lucanet.base.collection.list;

public interface RList<E> {

    E get(int index);

    int size();

    boolean isEmpty();

    int indexOf(Object element);
}
