package com.common.base.model.cases;

import java.io.Serializable;

/**
 * The treatment stage a prescription (Medicine) belongs to.
 */
public class StageBean implements Serializable {
}
