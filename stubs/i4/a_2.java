// Stands in for datatransport's Priority and its mapping: b(int) gives the priority stored as that number.
package i4;

public enum a_2 {
    DEFAULT, VERY_LOW, HIGHEST;

    public static a_2 b(int value) {
        return values()[value];
    }
}
