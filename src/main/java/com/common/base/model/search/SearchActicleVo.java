/*
 * Plain public-field holder for one article hit in search results, with author, hospital and
 * ranking fields and no behavior.
 */
package com.common.base.model.search;

public class SearchActicleVo {

    public String code;

    public String title;

    public String createTime;

    public boolean recommend;

    public String score;

    public String author;

    public String level;

    public String positional;

    public String hospitalName;

    public String subjectName;

}
