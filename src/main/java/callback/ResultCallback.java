package callback;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the value of an asynchronous job; its callers hand it to subscribe as the onNext
 * consumer.
 */
public interface ResultCallback<T> extends Consumer<T> {
}
