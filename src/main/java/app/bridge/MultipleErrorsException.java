package app.bridge;

import java.util.List;

/**
 * An {@link Exception} exposing multiple errors.
 */
public class MultipleErrorsException extends Exception {
    private static final long serialVersionUID = 1L;
    private List<Exception> errors;

    /**
     * Creates an exception containing multiple errors.
     *
     * @param errors A list of errors.
     */
    public MultipleErrorsException(List<Exception> errors) {
        super("There were multiple errors.");
        // The list is stored as passed, not copied, so later changes by the caller show up in
        // getExceptions().
        this.errors = errors;
    }

    /**
     * Gets the errors from this exception.
     *
     * @return The errors from this exception.
     */
    public List<Exception> getExceptions() {
        return errors;
    }
}
