/*
 * Wraps a single name fixed at construction and returns it unchanged from chinese(), the CN
 * method.
 */
package com.example.huichuanyi.bean.door;

import com.example.huichuanyi.util.cn.CN;

public class ContactEntity implements CN {
    public final String name;

    public ContactEntity(String name) {
        this.name = name;
    }

    @Override
    public String chinese() {
        return  name;
    }
}
