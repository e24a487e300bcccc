package com.hzwx.fx.sdk.core.listener;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the publishing SDK's environment list (not served); the chosen environment is kept
 * in SharedPreferences, so it stays chosen after a restart.
 */
public class DebugConfig {
    private final List<Config> debugConfigSet = Arrays.asList(
            new Config("release", "正式环境"), new Config("test", "测试环境"), new Config("dev", "开发环境"));

    private final SharedPreferences preferences;

    private final String key;

    public DebugConfig(Context context, String key) {
        this.preferences = context.getSharedPreferences("fx_debug_config", Context.MODE_PRIVATE);
        this.key = key;
    }

    public List<Config> getDebugConfigSet() {
        return debugConfigSet;
    }

    public Config getConfig() {
        String current = preferences.getString(key, "");
        return debugConfigSet.stream().filter(c -> c.config.equals(current)).findFirst().orElse(debugConfigSet.get(0));
    }

    public void setConfig(String config) {
        preferences.edit().putString(key, config).apply();
    }

    public static class Config {
        private final String config;

        private final String name;

        Config(String config, String name) {
            this.config = config;
            this.name = name;
        }

        public String getConfig() {
            return config;
        }

        @Override
        public String toString() {
            return name + " (" + config + ")";
        }
    }
}
