/*
 * Carries a failed response's body text beside a fixed message; because it is an IOException, an
 * OkHttp interceptor may throw it.
 */
package com.soldalix.gowithtravel.utils.retrofit;

import java.io.IOException;

/**
 * 服务器返回非2xx时抛出，jsonContent为返回的内容
 */
public class ErrorCallBackException extends IOException {

    private String jsonContent;

    public ErrorCallBackException(String message, String jsonContent) {
        super(message);
        this.jsonContent = jsonContent;
    }

    public String getJsonContent() {
        return jsonContent;
    }
}
