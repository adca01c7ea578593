/*
 * Ranking request that hands its day offset unchanged to the home-page top-account request.
 */
package com.belnelin.cdy.majiabao.request;

import com.belnelin.cdy.http.request.home.TopAccountRequest;

//排行榜，day 0 今日、-1 昨日（与首页同一请求）
public class HomeBangRequest extends TopAccountRequest {
    public HomeBangRequest(int day) {
        super(day);
    }
}
