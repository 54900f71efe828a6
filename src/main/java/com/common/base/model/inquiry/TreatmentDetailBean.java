package com.common.base.model.inquiry;

import java.io.Serializable;

/**
 * One treatment line of a prescription (Medicine).
 */
public class TreatmentDetailBean implements Serializable {
}
