// Stands in for datatransport's generated TransportContext builder: b holds the extras, a() builds the context.
package y3;

public final class i_2 {
    public static final class b_2 extends p_2.a_2 {
        public byte[] b;
        private String backendName;
        private i4.a_2 priority;

        @Override
        public p_2.a_2 b(String backendName) {
            this.backendName = backendName;
            return this;
        }

        @Override
        public p_2.a_2 c(i4.a_2 priority) {
            this.priority = priority;
            return this;
        }

        public p_2 a() {
            return new p_2(backendName, b, priority);
        }
    }
}
