/*
 * Holds the outcome of camera and recognition checks as tri-state integers: -1 means no, 0 means
 * not checked and 1 means yes, as statusLabel maps them. The checked flag decides how hasIssues
 * reads them: strictly, where anything short of yes counts, or leniently, where only an explicit
 * no counts.
 */
package app.support;

import java.util.Locale;

public class CameraStatus {
    public final boolean checked;
    public final int recognitionLibSupported;
    public final int cameraSupported;
    public final int hasCamera;
    public final int cameraPermission;

    public CameraStatus(boolean checked, int recognitionSupport, int hasCamera, int cameraPermission, int cameraSupported){
        this.checked = checked;
        this.recognitionLibSupported = recognitionSupport;
        this.hasCamera = hasCamera;
        this.cameraPermission = cameraPermission;
        this.cameraSupported = cameraSupported;
    }

    /**
     * Example: with every status at 0, checked false gives no issues, but checked true gives
     * issues.
     */
    public boolean hasIssues(){
        if(checked){
            return !(recognitionLibSupported == 1 && hasCamera == 1 && cameraPermission == 1 && cameraSupported == 1);
        } else {
            return recognitionLibSupported == -1 || hasCamera == -1 || cameraPermission == -1 || cameraSupported == -1;
        }
    }

    /**
     * True only when permission is the one explicit failure; a 0 in another field does not block
     * it.
     */
    public boolean isPermissionMissing(){
        return cameraPermission == -1 && recognitionLibSupported != -1 && hasCamera != -1 && cameraSupported != -1;
    }

    @Override
    public String toString() {
        return String.format(Locale.US,"Has camera: %s, has camera persmission: %s, recognition library supported: %s, camera supported: %s", statusLabel(hasCamera), statusLabel(cameraPermission), statusLabel(recognitionLibSupported), statusLabel(cameraSupported));
    }

    /**
     * Any value outside -1..1 throws, so toString also throws if a field holds such a value.
     */
    public final String statusLabel(int status){
        switch(status){
            case -1:
                return "no";
            case 0:
                return "not checked";
            case 1:
                return "yes";
            default:
                throw new IllegalArgumentException();
        }
    }
}
