// Stands in for ExoPlayer's Consumer.
package i6;

public interface f_2 {
    void accept(Object object);
}
