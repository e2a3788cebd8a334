// Stand-in for the JPush SDK (cn.jpush.android.ups.UPSRegisterCallBack): the result of JPushUPSManager.registerToken.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
