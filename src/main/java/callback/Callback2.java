package callback;

/**
 * A callback with no value.
 */
public interface Callback2 {
    void call();
}
