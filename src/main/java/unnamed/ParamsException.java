package unnamed;

/**
 * Thrown for an unknown or invalid parameter.
 */
public class ParamsException extends RuntimeException {

    public ParamsException(String message) {
        super(message);
    }
}
