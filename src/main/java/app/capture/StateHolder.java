/*
 * Pairs a state source with an observer holder that is seeded with z.e_2(5, null) at construction.
 */
package app.capture;

public final class StateHolder {
    public final b0.b0_2 sourceState;
    public final k2.j_2<z.s_2> observers;

    public StateHolder(b0.b0_2 stateSource) {
        this.sourceState = stateSource;
        this.observers = new k2.j_2<>();
        this.observers.j(new z.e_2(5, null));
    }
}
