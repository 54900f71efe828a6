package com.common.base.model.cases;

import java.util.List;

/**
 * Images to show large: the list and the one tapped.
 */
public class BigImgBean {
    public int position;
    public List<String> absolutelyImgList;
}
