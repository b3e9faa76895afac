/*
 * Read-only pass-throughs for AccessibilityServiceInfo: each static method forwards to the
 * same-named getter on the object it is given and returns that value unchanged, so a null argument
 * throws NullPointerException.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.pm.ResolveInfo;

class AccessibilityInfoHelper {

    public static boolean canRetrieveWindowContent(AccessibilityServiceInfo obj) {
        return obj.getCanRetrieveWindowContent();
    }

    public static String getDescription(AccessibilityServiceInfo obj) {
        return obj.getDescription();
    }

    public static String getId(AccessibilityServiceInfo obj) {
        return obj.getId();
    }

    public static ResolveInfo getResolveInfo(AccessibilityServiceInfo obj) {
        return obj.getResolveInfo();
    }

    public static String getSettingsActivityName(AccessibilityServiceInfo obj) {
        return obj.getSettingsActivityName();
    }

    /**
     * Returns the capabilities of the service.
     */
    public static int getCapabilities(AccessibilityServiceInfo accessibilityServiceInfo) {
        // The result is a bit mask of AccessibilityServiceInfo CAPABILITY_* flags, so test for one
        // capability with a bitwise AND.
        return accessibilityServiceInfo.getCapabilities();
    }

}
