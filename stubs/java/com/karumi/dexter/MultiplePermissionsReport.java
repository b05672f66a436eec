// Stand-in for Dexter (not served here): the outcome of one permission check.
package com.karumi.dexter;

import java.util.List;

public class MultiplePermissionsReport {
    private final List<String> deniedPermissions;

    MultiplePermissionsReport(List<String> deniedPermissions) {
        this.deniedPermissions = deniedPermissions;
    }

    public boolean areAllPermissionsGranted() {
        return deniedPermissions.isEmpty();
    }
}
