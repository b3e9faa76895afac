package unnamed;

/**
 * Receives a HandlerResult; implementers decide what to do with it.
 */
public interface ResultHandler {
    public void handleResult(HandlerResult result);
}
