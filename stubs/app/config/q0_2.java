// Stands in for ExoPlayer's Format: H is its creator, which reads the format's id.
package app.config;

public final class q0_2 implements j4.h_2 {
    public static final j4.h_2.a_2<q0_2> H = bundle -> new q0_2(bundle.getString(Integer.toString(0, Character.MAX_RADIX)));
    public final String id;

    public q0_2(String id) {
        this.id = id;
    }
}
