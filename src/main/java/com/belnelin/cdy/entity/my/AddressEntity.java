package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.BaseEntity;

public class AddressEntity extends BaseEntity {
    public int id;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeAddress;
    /**
     * status is 1 for the default address and 0 otherwise.
     */
    public int status;
//    'id' => '收货人ID'
//    'consigneeName' => '收货人姓名'
//    'consigneePhone' => '收货人电话'
//    'consigneeAddress' => '收货地址'
//    'status' => '是否默认地址：0=否，1=是'

}
