/*
 * Holds the code and message that LeiDianApi.oauth returns inside SyResp. Setters return this for
 * chaining, and since nothing is annotated, Gson would use the field names as the JSON keys.
 */
package com.lanneza.lib.appmarket.leidian;

public class LeiDianAuthResp {

    private Integer code;

    private String message;

    public Integer getCode() {
        return code;
    }

    public LeiDianAuthResp setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public LeiDianAuthResp setMessage(String message) {
        this.message = message;
        return this;
    }
}
