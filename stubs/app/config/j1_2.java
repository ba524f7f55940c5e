// Stands in for ExoPlayer's Player; d_2 is its listener, G() one of its callbacks.
package app.config;

public interface j1_2 {
    interface d_2 {
        void G();
    }
}
