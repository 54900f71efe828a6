/*
 * Mutable record for one floor, with code, type, name, floor type, a configuration string and an
 * id, exposed through plain getters and setters that do no validation.
 */
package com.common.base.model;

public class MainFloorData {

    private String code;
    private String type;
    private String floorName;
    private String floorConfig;
    /**
     * Boxed Double, so the id can be null, and unboxing an absent id to a double throws.
     */
    private Double id;
    private String floorType;

    public String getCode() {
        return code;
    }

    public String getFloorConfig() {
        return floorConfig;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getFloorType() {
        return floorType;
    }

    public Double getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFloorConfig(String floorConfig) {
        this.floorConfig = floorConfig;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
