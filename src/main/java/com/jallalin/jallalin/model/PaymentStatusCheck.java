/*
 * Reply of the payment-status call, filled by Gson from JSON. Fields absent from the reply stay 0
 * or null, as in the 401 reply, which has no status.
 */
package com.jallalin.jallalin.model;

public class PaymentStatusCheck {
    private int code;
    private String status;
    private String message;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
