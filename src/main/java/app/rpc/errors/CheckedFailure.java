package app.rpc.errors;

/**
 * Checked: any method that throws it must declare or catch it.
 */
public final class CheckedFailure extends Exception
{
    /**
     * Creates a new {@code CheckedFailure} with a message.
     *
     * @param message The textual message that describes the error.
     */
    public CheckedFailure(String message){
        super(message);
    }
}
