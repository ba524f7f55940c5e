// Stands in for Guava's ImmutableCollection.
package s7;

import java.util.Collection;

public interface u_2<E> extends Collection<E> {
}
