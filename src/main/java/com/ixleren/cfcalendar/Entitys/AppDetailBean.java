/*
 * Holds a response with a numeric code, a message and a list of DataBean entries describing an
 * app: name, package, categories, icon and apk links, version, size, checksum, description,
 * screenshots and labels. Each DataBean also carries four URL lists. Each of the four call methods
 * walks one of those lists on the first entry and passes each URL to callUrl from BaseEntity,
 * stopping at the end or at the first null entry. AppIntroduceFragment reads the same first entry
 * for display, so the code here uses only index 0 of data.
 */
package com.ixleren.cfcalendar.Entitys;

import com.ixleren.cfcalendar.Base.BaseEntity;

import java.util.List;

public class AppDetailBean extends BaseEntity {

    /**
     * Status value of the response; nothing in this class checks it, so callers decide what a
     * given code means.
     */
    private int code;
    private String msg;
    /**
     * List of app entries; the call methods and AppIntroduceFragment read only get(0), so it must
     * be non-null and non-empty before any of them run.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 调起曝光链接
     */
    public void callImprUrl() {
        // Needs non-null data with at least one entry and a non-null imprurl, or this throws. The
        // loop stops at the first null URL: with ["a", null, "b"], callUrl receives "a" only and
        // "b" is never passed.
        for (int i = 0; i < getData().get(0).getImprurl().size(); i++) {
            if (getData().get(0).getImprurl().get(i) == null) {
                return;
            }
            callUrl(getData().get(0).getImprurl().get(i));
        }
    }

    /**
     * 调起开始下载链接
     */
    public void callDownLoadStart() {
        // Same walk over downloadstarturl: URLs go to callUrl in list order up to the first null,
        // and an empty list calls nothing.
        for (int i = 0; i < getData().get(0).getDownloadstarturl().size(); i++) {
            if (getData().get(0).getDownloadstarturl().get(i) == null) {
                return;
            }
            callUrl(getData().get(0).getDownloadstarturl().get(i));
        }
    }

    /**
     * 调起下载完成链接
     */
    public void callDownFinish() {
        // Only this call method returns early on null data; an empty data list or a null
        // downloadfinishurl still throws in the loop below.
        if (getData() == null) {
            return;
        }
        for (int i = 0; i < getData().get(0).getDownloadfinishurl().size(); i++) {
            if (getData().get(0).getDownloadfinishurl().get(i) == null) {
                return;
            }
            callUrl(getData().get(0).getDownloadfinishurl().get(i));
        }
    }

    /**
     * 调起安装完成链接
     */
    public void callInstallFinish() {
        // Same walk over installfinishurl; the size is read again on every pass, so the list must
        // not change while the loop runs.
        for (int i = 0; i < getData().get(0).getInstallfinishurl().size(); i++) {
            if (getData().get(0).getInstallfinishurl().get(i) == null) {
                return;
            }
            callUrl(getData().get(0).getInstallfinishurl().get(i));
        }
    }


    /**
     * One app's details. Every field is a String or List and stays null until set, and
     * AppIntroduceFragment calls length() or size() on several of them directly, so those must be
     * filled before that fragment shows this entry.
     */
    public static class DataBean {

        private String name;
        private String package_name;
        private String type;
        private String stars;
        private String category;
        private String category_name1;
        private String category_id1;
        private String category_name2;
        private String category_id2;
        private String icon_url;
        private String apk_url;
        private String desc;
        private String update_info;
        private String developer;
        private String permission;
        private String version_name;
        private String version_code;
        /**
         * Kept as a string; AppIntroduceFragment passes it to Long.parseLong and shows it as a
         * file size, so it must hold a whole number of bytes such as "2048", or that parse throws
         * NumberFormatException.
         */
        private String apk_size;
        private String apk_md5;
        private String downcount;
        /**
         * Screenshot URLs; AppIntroduceFragment adds one thumbnail per entry and hands the whole
         * list to GalleryActivity, casting it to ArrayList, so another List type fails there.
         */
        private List<String> screen_url;
        /**
         * These four lists are each walked by one call method of the enclosing class: imprurl by
         * callImprUrl, downloadstarturl by callDownLoadStart, downloadfinishurl by callDownFinish
         * and installfinishurl by callInstallFinish.
         */
        private List<String> imprurl;
        private List<String> downloadstarturl;
        private List<String> downloadfinishurl;
        private List<String> installfinishurl;
        private List<ChecklableBean> checklable;
        private List<SafeLabelBean> safeLabel;

        public String getDowncount() {
            return downcount;
        }

        public void setDowncount(String downcount) {
            this.downcount = downcount;
        }

        public List<ChecklableBean> getChecklable() {
            return checklable;
        }

        public void setChecklable(List<ChecklableBean> checklable) {
            this.checklable = checklable;
        }

        public List<SafeLabelBean> getSafeLabel() {
            return safeLabel;
        }

        public void setSafeLabel(List<SafeLabelBean> safeLabel) {
            this.safeLabel = safeLabel;
        }

        /**
         * Label with a name and an int type; its accessors are spelled getLabelName and
         * setLabelName while the field is labelname.
         */
        public static class ChecklableBean{
            private String labelname;
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLabelName() {
                return labelname;
            }

            public void setLabelName(String labelname) {
                this.labelname = labelname;
            }
        }

        /**
         * Four string fields whose accessors do not match their names: getUrl and setUrl use
         * imgurl, and getName and setName use institutionname.
         */
        public static class  SafeLabelBean{
            private String detectorname;
            private String detectordesc;
            private String imgurl;
            private String institutionname;

            public String getDetectorname() {
                return detectorname;
            }

            public void setDetectorname(String detectorname) {
                this.detectorname = detectorname;
            }

            public String getDetectordesc() {
                return detectordesc;
            }

            public void setDetectordesc(String detectordesc) {
                this.detectordesc = detectordesc;
            }

            public String getUrl() {
                return imgurl;
            }

            public void setUrl(String imgurl) {
                this.imgurl = imgurl;
            }

            /**
             * This getName returns institutionname, not the app name that DataBean.getName
             * returns.
             */
            public String getName() {
                return institutionname;
            }

            public void setName(String institutionname) {
                this.institutionname = institutionname;
            }
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory_name1() {
            return category_name1;
        }

        public void setCategory_name1(String category_name1) {
            this.category_name1 = category_name1;
        }

        public String getCategory_id1() {
            return category_id1;
        }

        public void setCategory_id1(String category_id1) {
            this.category_id1 = category_id1;
        }

        public String getCategory_name2() {
            return category_name2;
        }

        public void setCategory_name2(String category_name2) {
            this.category_name2 = category_name2;
        }

        public String getCategory_id2() {
            return category_id2;
        }

        public void setCategory_id2(String category_id2) {
            this.category_id2 = category_id2;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getApk_size() {
            return apk_size;
        }

        public void setApk_size(String apk_size) {
            this.apk_size = apk_size;
        }

        public String getApk_md5() {
            return apk_md5;
        }

        public void setApk_md5(String apk_md5) {
            this.apk_md5 = apk_md5;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public void setUpdate_info(String update_info) {
            this.update_info = update_info;
        }

        public List<String> getScreen_url() {
            return screen_url;
        }

        public void setScreen_url(List<String> screen_url) {
            this.screen_url = screen_url;
        }

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public List<String> getImprurl() {
            return imprurl;
        }

        public void setImprurl(List<String> imprurl) {
            this.imprurl = imprurl;
        }

        public List<String> getDownloadstarturl() {
            return downloadstarturl;
        }

        public void setDownloadstarturl(List<String> downloadstarturl) {
            this.downloadstarturl = downloadstarturl;
        }

        public List<String> getDownloadfinishurl() {
            return downloadfinishurl;
        }

        public void setDownloadfinishurl(List<String> downloadfinishurl) {
            this.downloadfinishurl = downloadfinishurl;
        }

        public List<String> getInstallfinishurl() {
            return installfinishurl;
        }

        public void setInstallfinishurl(List<String> installfinishurl) {
            this.installfinishurl = installfinishurl;
        }
    }
}
