// Stand-in for the Baidu location SDK, not the real SDK: receives location results.
package com.baidu.location;

/**
 * Receives each location result of a LocationClient, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
