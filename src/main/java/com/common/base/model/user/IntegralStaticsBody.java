/*
 * Holds four point, order and task counters, all as strings, with no behavior.
 */
package com.common.base.model.user;

public class IntegralStaticsBody {

    public String consumePoint;// 累计获得蝌蚪的统计值
    public String waitAcceptPoint;// 待领取
    public String myOrder;// 我的订单
    public String toDoTaskNum;// 待处理

}
