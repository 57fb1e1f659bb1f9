/*
 * Pairs two version records: the minimum usable version and the newest one. Both carry the same
 * four fields, because LastestVersionBean only extends ForceVersionBean.
 */
package com.tortevio.entity;

/**
 * 版本更新信息
 */
public class VersionUpdateEntity {
    public ForceVersionBean forceVersion;
    public LastestVersionBean lastestVersion;

    public ForceVersionBean getForceVersion() {
        return forceVersion;
    }

    public LastestVersionBean getLastestVersion() {
        return lastestVersion;
    }

    /**
     * 最低可用版本
     */
    public static class ForceVersionBean {
        public String number;
        /**
         * An int flag whose values are not interpreted in this class.
         */
        public int forceUpdate;
        public String content;
        public String link;

        public String getNumber() {
            return number;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * 最新版本
     */
    public static class LastestVersionBean extends ForceVersionBean {
    }
}
