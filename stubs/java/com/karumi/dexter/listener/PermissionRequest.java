// Stand-in for Dexter (not served here): one permission a rationale is shown for. The project
// only passes these along, so it carries nothing.
package com.karumi.dexter.listener;

public class PermissionRequest {
}
