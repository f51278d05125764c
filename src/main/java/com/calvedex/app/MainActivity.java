/*
 * Adds no members; every behavior comes from HostActivity.
 */
package com.calvedex.app;

import unnamed.HostActivity;

public final class MainActivity extends HostActivity {
}
