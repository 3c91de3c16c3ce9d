// Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: a
// device (location fix) the app only passes around; it reads no member of it.
package com.baidu.location;

/** A location fix. The app uses only the type. */
public class BDLocation {
}
