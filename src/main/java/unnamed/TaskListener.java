package unnamed;

/**
 * A one-method callback with an untyped argument, implemented by both UpdateDialogController and
 * PlainUpdateListener.
 */
public  interface TaskListener {
    void execute(Object calBackParm);

}
