// Stands in for datatransport's Encoding: a named payload encoding.
package v3;

public final class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
