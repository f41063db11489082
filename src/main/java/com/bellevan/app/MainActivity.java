/*
 * Runs the app's Capacitor bridge, inheriting every behavior from BridgeActivity unchanged.
 */
package com.bellevan.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
