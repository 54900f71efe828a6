/*
 * Subclasses the push library's JCommonService, adding no behavior of its own.
 */
package com.lorvario.shanzhixingyu.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
