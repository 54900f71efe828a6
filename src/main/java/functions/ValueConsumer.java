package functions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the values (or the error) of an Rx subscription.
 */
public interface ValueConsumer<T> extends Consumer<T> {
}
