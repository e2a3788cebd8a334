// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavError (not served by any registry): a failed request's code and message.
package com.tencent.navix.api.model;

public class NavError {
    public enum Code implements NavEnum {
        AUTHENTICATION_ERROR(1002);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        @Override
        public int asValue() {
            return value;
        }
    }

    private final int errorCode;
    private final String message;

    public NavError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
