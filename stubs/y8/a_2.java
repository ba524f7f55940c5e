// Stands in for Firebase's encoder configuration; a_3 configures it for one field descriptor.
package y8;

public final class a_2 {
    public interface a_3<T> {
        void j(b_2 descriptor);
    }
}
