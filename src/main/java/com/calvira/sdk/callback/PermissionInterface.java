package com.calvira.sdk.callback;

/**
 * 权限接口
 */
public interface PermissionInterface {

    /**
     * 获取请求权限的 code
     */
    int getPermissionsRequestCode();

    /**
     * 获取权限
     */
    String[] getPermissions();

    /**
     * 授权通过后的回调
     */
    void requestPermissionsSuccess();

    /**
     * 授权失败
     */
    void requestPermissionsFail();

}
