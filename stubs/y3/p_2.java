// Stands in for datatransport's TransportContext (backend name, extras, priority); a() gives its builder.
package y3;

public class p_2 {
    public final String backendName;
    public final byte[] extras;
    public final i4.a_2 priority;

    p_2(String backendName, byte[] extras, i4.a_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static a_2 a() {
        return new i_2.b_2();
    }

    public abstract static class a_2 {
        public abstract a_2 b(String backendName);

        public abstract a_2 c(i4.a_2 priority);
    }
}
