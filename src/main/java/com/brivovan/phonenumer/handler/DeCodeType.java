/*
 * Modes that choose which recognition a camera frame receives.
 */
package com.brivovan.phonenumer.handler;

public enum DeCodeType {
    QRCode,
    PhoneNum,
    All,
    Finish;
}
