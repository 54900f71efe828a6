/*
 * Holds a list of menu buttons described by a web page, each with a title, a menu type, an icon
 * address, a callback name and a loosely typed params map. Each parse method turns params into one
 * action object by reading named keys through four helpers. The helpers differ in how they treat
 * missing, null and wrongly typed values. Every parse method returns null when params is null, and
 * also when any helper throws, because the exception is caught and only printed. No parse method
 * checks menuType, so the caller picks which one to call.
 */
package com.common.base.model.web;

import com.galbetra.android.lib.util.LogUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebMenuBtns {
    public List<ButtonsBean> buttons;

    public static class ButtonsBean {
        public String menuTitle;//菜单标题

        //moreMenu 更多菜单；editComplete 编辑完成；search 用户搜索；share 分享;updateAvatar 更换头像，并刷新h5页面
        public String menuType;

        public String menuIcon;//菜单icon，http地址
        public String callback;//点击回调函数
        /**
         * May be null; the parse methods check this before calling the helpers, which read params
         * without a null check.
         */
        public LinkedTreeMap<String, Object> params;//标准参数

        /**
         * Returns null when the key is missing, its value is null, or the value is not a map (Gson
         * gives nested objects as LinkedTreeMap, copied here into a HashMap). The generic cast
         * checks only Map, not the entry types.
         */
        private HashMap<String, String> getObject(String key) {
            if (params.containsKey(key)) {
                if (params.get(key) == null){
                    return null;
                }
                try {
                    return new HashMap<>((Map<String, String>) params.get(key));
                } catch (Exception e) {
                    LogUtils.logException(e);
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Never returns null: a missing key, a null value or a value that is not a Boolean all
         * give false, the last because the ClassCastException is caught here.
         */
        private Boolean getBooleanValue(String key) {
            if (params.containsKey(key)) {
                Object obj = params.get(key);
                if(obj==null){
                    return false;
                }
                try {
                    return (Boolean) obj;
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * 普通参数字符串
         *
         * @param key
         * @return
         */
        private String getNormalValue(String key) {
            if (params.containsKey(key)) {
                // Uses string concatenation, so a present null value becomes "null" and a Double
                // 12.0 becomes "12.0", while a missing key gives an empty string.
                return params.get(key) + "";
            } else {
                return "";
            }
        }


        /**
         * 字符串
         *
         * @param key
         * @return
         */
        private String getValue(String key) {
            if (params.containsKey(key)) {
                // Returns null for a present null value and throws ClassCastException for a
                // non-string value, which makes the calling parse method return null as a whole.
                return (String) params.get(key);
            } else {
                return "";
            }
        }


        /**
         * 解析WebLink
         */
        public WebLink parseWebLink() {
            if (params != null) {
                try {
                    WebLink action = new WebLink();
                    action.title = getValue("title");
                    action.url = getValue("url");
                    action.iconUrl = getValue("iconUrl");
                    // load is the only field here read as a Boolean, so a missing or non-Boolean
                    // load gives false instead of failing the parse.
                    action.load = getBooleanValue("load");

                    return action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;

        }

        /**
         * 解析WebSearch
         */
        public WebSearch parseWebSearch() {
            if (params != null) {
                try {
                    WebSearch action = new WebSearch();
                    action.searchType = getValue("searchType");
                    return action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public WebShare parseWebShare() {
            if (params != null) {
                try {
                    WebShare action = new WebShare();
                    action.url = getValue("url");
                    action.iconUrl = getValue("iconUrl");
                    action.title = getValue("title");
                    action.summary = getValue("summary");
                    action.resourceType = getValue("resourceType");
                    // resourceId is read with getNormalValue, so a numeric id is turned into text
                    // instead of breaking the whole share parse.
                    action.resourceId = getNormalValue("resourceId");
                    action.groupShareData = getValue("groupShareData");
                    action.contentType = getValue("contentType");
                    // extendsParams is null when the key is missing or its value is not a map; the
                    // other share fields are still filled.
                    action.extendsParams = getObject("extendsParams");
                    return action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public WebEditToComplete parseWebEditToComplete() {
            if (params != null) {
                try {
                    WebEditToComplete action = new WebEditToComplete();
                    action.title = getValue("title");
                    return action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public WebLink parseMoreMune() {
            if (params != null) {
                try {
                    WebLink action = new WebLink();

                    // A more-menu item uses the keys name and linkTo for title and url; iconUrl
                    // stays null and load stays false.
                    action.title = getValue("name");
                    action.url = getValue("linkTo");

                    return action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public WebCloseMenu parseWebCloseMenu() {

            if (params != null) {
                try {
                    WebCloseMenu action = new WebCloseMenu();
                    action.type = getValue("type");
                    action.title = getValue("title");
                    return action;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
