package app.support;

import cards.pay.paycardsrecognizer.sdk.camera.BlockingOperationException;

/**
 * The card scanner's camera. This build has no camera or native recognizer, so a camera operation
 * is never allowed to run.
 */
public final class CameraController {

    private CameraController() {
    }

    public static void checkBlockingOperation() {
        throw new BlockingOperationException("No camera for card scanning on this device");
    }
}
