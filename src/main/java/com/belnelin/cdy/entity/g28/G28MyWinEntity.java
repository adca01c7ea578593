/*
 * Holds one user's amounts flowing out and in over day, week and month windows, all as public long
 * fields that start at zero.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28MyWinEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public int userid;//用户id
    public long dayout;//日流出
    public long weekout;//周流出
    public long monthout;//月流出

    public long dayin;//日流入
    public long weekin;//周流入
    public long monthin;//月流入
}
