package app.bridge;

/**
 * A value that is read when it is needed.
 */
interface ValueSource<T> {
    T get();
}
