package com.app.zzqx.bean;

/**
 * Content of a scanned QR code that is not a web link. type "1" is a PC login request, and uuid
 * identifies that login session.
 */
public class ScanBean {

    private String type;
    private String uuid;

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
