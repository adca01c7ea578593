/*
 * Callback delivering an EveryDayHongBaoEntity result plus an extra untyped object argument.
 */
package com.belnelin.cdy.everydayhongbao.callback;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;

public interface RedPacketCallback {
    void onResult(EveryDayHongBaoEntity currentReceiveMoney, Object obj);
}
