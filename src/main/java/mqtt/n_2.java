/*
 * Interface of four int-returning and two byte-array-returning methods; c, e and f may throw o_2.
 */
package mqtt;

public interface n_2 {
    int a();

    int b();

    byte[] c() throws o_2;

    int d();

    byte[] e() throws o_2;

    int f() throws o_2;
}
