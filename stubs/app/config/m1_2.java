// Stands in for ExoPlayer's Rating: its creator a checks the rating type and builds that kind (only s0, heart, here).
package app.config;

public abstract class m1_2 implements j4.h_2 {
    public static final j4.h_2.a_2<m1_2> a = bundle -> {
        com.google.android.exoplayer2.util.Assertions.checkArgument(bundle.getInt(s0.a(0), -1) == 0);
        return bundle.getBoolean(s0.a(1), false) ? new s0(bundle.getBoolean(s0.a(2), false)) : new s0();
    };
}
