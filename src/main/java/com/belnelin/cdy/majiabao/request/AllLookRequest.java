package com.belnelin.cdy.majiabao.request;

import com.belnelin.cdy.http.request.home.RecentAccountRequest;

//大家都在看（与首页同一请求）
public class AllLookRequest extends RecentAccountRequest {
}
