package callback;

/**
 * A one-value callback.
 */
public interface Callback<T> {
    void call(T t);
}
