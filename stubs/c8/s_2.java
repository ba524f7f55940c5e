// Stands in for the Firebase encoder holder whose configurator c the code reads.
package c8;

public final class s_2 {
    public static y8.a_2.a_3<Object> c;
}
