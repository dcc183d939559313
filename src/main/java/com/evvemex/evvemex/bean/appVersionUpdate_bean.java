/*
 * Gives code and msg from All_bean and, under data, the newest version name and a download
 * address. Both are strings, so comparing versions as text goes wrong: "1.10" sorts before "1.9".
 */
package com.evvemex.evvemex.bean;

/**
 * appVersionUpdate answer; its success code is 2000.
 */
public class appVersionUpdate_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String versionName;
        private String downloadUrl;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
