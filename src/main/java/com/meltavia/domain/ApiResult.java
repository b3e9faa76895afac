package com.meltavia.domain;

/**
 * Generic reply: result holds "true"/"false", "Ok" or a status code as text.
 */
public class ApiResult {
    private String result;

    public String getResult() {
        return result;
    }
}
