/*
 * A bean with no logic: the outer object wraps one nested AndroidEntity, so callers reach the
 * version name and URL through getAndroid() first.
 */
package com.lorvono.collectionhelppoor.model;

/**
 * Answer of version/getAndroid: the newest version name and the URL of its file.
 */
public class Version {

    /**
     * Null until setAndroid is called or the field is filled, so a reader must check it before
     * asking for the name or URL.
     */
    private AndroidEntity android;

    public AndroidEntity getAndroid() {
        return android;
    }

    public void setAndroid(AndroidEntity android) {
        this.android = android;
    }

    public static class AndroidEntity {

        private String versionName;
        private String versionUrl;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public void setVersionUrl(String versionUrl) {
            this.versionUrl = versionUrl;
        }
    }
}
