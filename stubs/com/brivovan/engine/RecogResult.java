// Stand-in for the vendor recognition engine's result struct, not the real SDK: plain public fields filled by RecogHandler.
package com.brivovan.engine;

/**
 * One recognition result: the barcode / waybill text, the phone number characters, how many
 * phone numbers were found and how long recognition took.
 */
public class RecogResult {

    /** Barcode or waybill number, null when only a phone number was read. */
    public String m_lineNumber;

    /** Phone number characters, empty when only a barcode was read. */
    public char[] m_szNumber;

    /** Number of phone numbers found (0 or 1). */
    public int m_nResultCount;

    /** Time spent on this frame, in milliseconds. */
    public long m_nRecogTime;

    public RecogResult() {
    }
}
