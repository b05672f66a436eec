// Stand-in for Dexter (not served here): lets a listener go on with a request after it has
// shown its rationale.
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();
}
