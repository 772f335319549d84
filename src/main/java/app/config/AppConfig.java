/*
 * Holds decoded key names and an enabled switch that is off by default. The shared instance lives
 * in ConfigHolder and is created on first access to that holder.
 */
package app.config;

import app.util.StringDecoder;

/**
 * 应用程序配置类
 */
public class AppConfig {
    public static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String gameKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secretKeyName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * 开关
     */
    public boolean enabled = false;

    /**
     * The builder argument is not read, so every instance starts with the default field values.
     */
    public AppConfig(ConfigBuilder builder) {
    }

    public static class ConfigBuilder {
    }

    public static class ConfigHolder {
        public static final AppConfig instance = new AppConfig(null);
    }

}
