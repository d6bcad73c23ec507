// Stand-in for the PDA scanner SDK's trigger modes (part of the device system image), not the real SDK.
package android.device.scanner.configuration;

/**
 * How a scan is started: by the host app, continuously, or by a trigger-key pulse.
 */
public enum Triggering {
    HOST,
    CONTINUOUS,
    PULSE
}
