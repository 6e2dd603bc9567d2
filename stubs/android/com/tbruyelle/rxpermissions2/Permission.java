// 替身：RxPermissions 的 Permission（com.tbruyelle.rxpermissions2）：一项权限及用户是否授予。
package com.tbruyelle.rxpermissions2;

/**
 * No shouldShowRequestPermissionRationale field, unlike RxPermissions.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
