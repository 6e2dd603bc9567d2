/*
 * Serializable contract whose implementers return Chinese text via chinese().
 */
package com.example.huichuanyi.util.cn;

import java.io.Serializable;

/**
 * 所有中文的枚举类必须实现的接口
 */
public interface CN extends Serializable{
    String chinese();
}
