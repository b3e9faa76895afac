package unnamed;

/**
 * Receives a ScrollCallbacks; implementers decide what to do with it.
 */
public interface ResultHandler {
    public void handleResult(ScrollCallbacks result);
}
