/*
 * Plain public-field holder for one case hit in search results, with author, hospital, count and
 * ranking fields and no behavior. Counts appear both as the ints viewCount and likesCount and as
 * the strings fuzzyViewCount and fuzzyLikesCount.
 */
package com.common.base.model.search;

import java.util.List;

public class SearchCaseVo {

    public String code;

    public String title;

    public String content;

    public List<String> attachments;

    public String featuredReasons;

    public String level;

    public int viewCount;

    public int likesCount;

    public String doctorCode;

    public String publishedName;

    public String hospitalName;

    public String positional;

    public String createTime;

    public boolean recommend;

    public String score;

    public boolean showDate;

    public String fuzzyLikesCount;

    public String fuzzyViewCount;

    public String caseScienceCode;
}
