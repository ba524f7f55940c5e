// Stand-in for AppLovin MAX's MaxError; the stand-ins report only no fill.
package com.applovin.mediation;

public class MaxError {
    public static final MaxError NO_FILL = new MaxError(204);

    private final int code;

    private MaxError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
