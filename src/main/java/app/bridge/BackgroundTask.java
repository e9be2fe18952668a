package app.bridge;

/**
 * Base of the helpers that turn a parameter and a payload into a result.
 */
abstract class BackgroundTask<Params, Payload> {
}
