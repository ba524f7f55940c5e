// Stands in for Guava's ImmutableList: an unmodifiable list; b is its shared empty iterator.
package s7;

import java.util.AbstractList;
import java.util.Collections;

public abstract class w_2<E> extends AbstractList<E> implements u_2<E> {
    public static final a_2<Object> b = new a_2<>(Collections.emptyListIterator());
}
