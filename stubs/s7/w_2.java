// Stands in for Guava's ImmutableList: an unmodifiable list.
package s7;

import java.util.AbstractList;

public abstract class w_2<E> extends AbstractList<E> {
}
