/*
 * Data holder for a page's ad-play request: a name and a list of ad configurations.
 */
package com.tellatix.videoad.Entitys;

import java.util.List;

/**
 * 游戏页面请求播放广告的参数
 */
public class H5TIPInfo {
    private String name;
    private List<AdconfigBean> adconfig;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AdconfigBean> getAdconfig() {
        return adconfig;
    }

    public void setAdconfig(List<AdconfigBean> adconfig) {
        this.adconfig = adconfig;
    }

    /**
     * One requested ad. Only sub_type has a getter, so type and code can be set but not read back
     * through this class.
     */
    public static class AdconfigBean {
        private String type;
        //C_INSPIRE 激励视频，C_FULLVIDEO 全屏视频
        private String sub_type;
        private String code;

        public void setType(String type) {
            this.type = type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
