/*
 * Reads and writes string settings in named, app-private SharedPreferences files, with constants
 * naming the expected file and keys; each call fetches the file again from the held Context.
 */
package com.elvotro.android.kis.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存配置工具类
 */
public class SharedPreferencesUtils {

    //配置文件名
    public static final String COMFIG = "Config";

    //音频音量
    public static final String AUDIOVOLUME = "AudioVolume";

    //音频模式
    public static final String AUDIOMODE = "AudioMode";

    //采样率
    public static final String SAMPLEF = "sampleF";

    //帧头长度
    public static final String HEADLENGTH = "HeadLength";

    //版本号
    public static final String AISHUAVER = "AISHUAVER";

    //发送的速度
    public static final String SENDSPEED = "SendSpeed";

    /**
     * Every read and write goes through this Context, so it must stay valid while this object is
     * used.
     */
    private Context context;

    public SharedPreferencesUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取配置参数，不存在时返回 "0"
     */
    public String getConfigString(String config, String key) {
        SharedPreferences preferences = context.getSharedPreferences(config, Context.MODE_PRIVATE);
        // An absent key returns "0", indistinguishable from a stored "0".
        return preferences.getString(key, "0");
    }

    /**
     * 写入配置文件
     */
    public void setConfigString(String config, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, blocking until saved; its success result is ignored.
        editor.commit();
    }
}
