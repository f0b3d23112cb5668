/* Stand-in for the Tap ad SDK's location; the project only names the type. */
package com.tapsdk.tapad;

public class TapAdLocation {
}
