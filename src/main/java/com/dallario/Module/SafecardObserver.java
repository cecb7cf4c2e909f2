package com.dallario.Module;

import com.dallario.domain.DeviceInfo;

/**
 * Listener for reader events. Every key, integrity, info, auth and card step reports through its
 * own method with a success flag, so implementations should check success before relying on the
 * String argument.
 */
public interface SafecardObserver {
    /**
     * onDisconnected - Bluetooth disconnected 알림
     * onConnectFail - Bluetooth 연결 실패 알림
     * onConnected - Bluetooth connected
     * onTimeout - Bluetooth 통신 return timeout
     *
     * onDiscoverOneDevice - single scanning 된 device 발견
     * onDiscoverComplete - single scanning 완료 알림
     * onKeyChange - Key Change 성공여부 알림
     * onKeySync - Key Sync 성공여부 알림
     * onKeyInjection - Key injection 성공여부 알림
     * onIntegrityCheck - Integrity check 성공여부 알림
     * onSystemInfo - System Info 성공여부 알림
     * onMutualAuth - Mutual Auth 성공여부 알림
     * onCardReading - Card Reading 성공여부 알림
     */
    void onDisconnected();
    void onConnectFail();
    void onTimeout();
    void onConnected();
    void onDiscoverOneDevice(DeviceInfo deviceInfo);
    void onDiscoverComplete();
    void onKeyChange(boolean success, String keyChecksum);
    void onKeySync(boolean success, String message);
    void onKeyInjection(boolean success, String kiChecksum);
    void onIntegrityCheck(boolean success, String message);
    void onSystemInfo(boolean success, String message);
    void onMutualAuth(boolean success, String kcv);
    /**
     * Card reads also pass chip and cardInfo, alongside the same success-and-message pattern as
     * the other steps.
     */
    void onCardReading(boolean success, boolean chip, String cardInfo, String message);
}
