package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;

/**
 * Static wrapper around AccessibilityServiceInfo.getCapabilities, which exists from API level 18.
 */
class AccessibilityInfoHelper {

    /**
     * Returns the capabilities of the service.
     */
    public static int getCapabilities(AccessibilityServiceInfo accessibilityServiceInfo) {
        return accessibilityServiceInfo.getCapabilities();
    }

}
