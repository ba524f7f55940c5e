// Stands in for the ExoPlayer DRM type whose nested a_2 the code sends an event through b().
package n4;

public interface h_2 {
    interface a_2 {
        void b();
    }
}
