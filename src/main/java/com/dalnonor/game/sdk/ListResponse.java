package com.dalnonor.game.sdk;

import java.util.List;

/**
 * data 为列表的响应。
 */
public class ListResponse<T> extends ApiResponse<List<T>> {
}
