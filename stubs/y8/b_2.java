// Stands in for Firebase's encoder field descriptor.
package y8;

public final class b_2 {
}
