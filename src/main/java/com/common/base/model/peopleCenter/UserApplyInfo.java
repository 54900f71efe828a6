/*
 * Serializable holder for a name, an ID card number and a list of ID card image references, all
 * set together by the single constructor and changeable later through setters.
 */
package com.common.base.model.peopleCenter;

import java.io.Serializable;
import java.util.List;

public class UserApplyInfo implements Serializable {
    private String name;
    private String idCard;
    private List<String> idCardImgs;

    /**
     * The only constructor, so there is no no-argument form. The list is stored by reference, so
     * later changes the caller makes to it show through getIdCardImgs.
     */
    public UserApplyInfo(String name, String idCard, List<String> idCardImgs) {
        this.name = name;
        this.idCard = idCard;
        this.idCardImgs = idCardImgs;
    }

    public String getIdCard() {
        return idCard;
    }

    public List<String> getIdCardImgs() {
        return idCardImgs;
    }

    public String getName() {
        return name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardImgs(List<String> idCardImgs) {
        this.idCardImgs = idCardImgs;
    }

    public void setName(String name) {
        this.name = name;
    }
}
