// Stands in for Guava's RegularImmutableList: d items held in an array; e is the empty list.
package s7;

public final class o0_2<E> extends w_2<E> {
    public static final o0_2<Object> e = new o0_2<>(new Object[0]);
    public final int d;
    private final Object[] items;

    public o0_2(Object[] items) {
        this.items = items;
        d = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return d;
    }
}
