package com.hzwx.sy.sdk.core.plugin.am;

/**
 * Stand-in for the SY SDK's app-market login info (not served): status 1 carries the exchange's
 * url and params, status 0 an error message.
 */
public class AmLoginInfoNew {
    private final int status;

    private String url;

    private String params;

    private String errorMsg;

    public AmLoginInfoNew(int status) {
        this.status = status;
    }

    public String getParams() {
        return params;
    }

    public AmLoginInfoNew setUrl(String url) {
        this.url = url;
        return this;
    }

    public AmLoginInfoNew setParams(String params) {
        this.params = params;
        return this;
    }

    public AmLoginInfoNew setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
