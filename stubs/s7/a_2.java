// Stands in for Guava's list iterator of an ImmutableList.
package s7;

import com.google.common.collect.ForwardingListIterator;

import java.util.ListIterator;

public final class a_2<E> extends ForwardingListIterator<E> {
    private final ListIterator<E> iterator;

    public a_2(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    protected ListIterator<E> delegate() {
        return iterator;
    }
}
