/*
 * Holds a Gson JsonObject that subclasses fill with request fields and serialize as the JSON
 * request body.
 */
package com.cmcm.cmgame.account.request;

import com.google.gson.JsonObject;

/**
 * 请求参数基类
 * 接口请求参数类型都是json，所以这里对json有基础支持
 */
public class RequestParams2 {

    protected JsonObject gson;

    public RequestParams2() {
        gson = new JsonObject();
    }

    /**
     * 返回json格式的请求参数
     */
    public String toRequestString() {
        return gson.toString();
    }
}
