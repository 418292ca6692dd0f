/*
 * Carries the status and message strings from the sendSavedData reply, read-only.
 */
package com.valnobex.Model;

public class SendDataModel {
    String status;
    String mesg;

    public String getStatus() {
        return status;
    }

    public String getMesg() {
        return mesg;
    }
}
