/*
 * Loads api.properties through the thread's context class loader into one shared instance and
 * answers key lookups from it. The static initializer builds that instance when the class loads,
 * and getInstance tries the load again if it failed.
 */
package com.melrodor.api.util;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class ConfigProperties {

    /**
     *  参照シングルトンクラス
     */
    private static ConfigProperties configProperties = null;

    /**
     *  プロパティ参照用クラス
     */
    private Properties configProperty = null;

    static {
        try {
            if (configProperties == null) {
                configProperties = new ConfigProperties("api.properties");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static ConfigProperties getInstance(){
        // If the static load threw, the instance is still null, so each call tries again; a
        // repeated failure is printed and null is returned.
        if (configProperties == null) {
            try {
                configProperties = new ConfigProperties("api.properties");
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return configProperties;
    }

    /**
     *  @param fileName プロパティファイル
     */
    private ConfigProperties(String fileName) throws Exception {
        configProperty = loadProperties(fileName);
    }

    /**
     * プロパティファイルの読み込み
     *  @param fileName プロパティファイル
     *  @return プロパティ
     */
    private Properties loadProperties(String fileName) throws Exception {
        InputStream stream = null;
        Properties prop = new Properties();

        try {
            // The URL is used only for the printed location; the stream is opened separately from
            // the same class loader.
            URL url = Thread.currentThread().getContextClassLoader().getResource(fileName);
            System.out.println("Properties File URL = " + url.getFile());
            stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
            prop.load(stream);

        } finally {
            // Errors from close are swallowed so they cannot replace an exception thrown by load.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }

        return prop;
    }

    /**
     * プロパティ取得
     *  @param keyword プロパティキーワード
     *  @return プロパティ
     */
    public String getProperty(String keyword) {

        // Keys absent from the file give null.
        return configProperty.getProperty(keyword);
    }
}
