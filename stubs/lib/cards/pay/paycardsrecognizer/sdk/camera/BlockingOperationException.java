/*
 * Stand-in for PayCards recognizer (cards.pay:paycardsrecognizer, which no registry here serves):
 * thrown where a camera operation would block. Only the type the app catches.
 */
package cards.pay.paycardsrecognizer.sdk.camera;

public class BlockingOperationException extends RuntimeException {

    public BlockingOperationException(String message) {
        super(message);
    }
}
