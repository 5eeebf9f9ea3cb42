/*
 * Interface with start and stop methods and a method a that takes a long delay.
 */
package mqtt;

public interface p_2 {
    void a(long delay);

    void start();

    void stop();
}
