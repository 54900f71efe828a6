/*
 * Stand-in for JiGuang's push SDK (not on Maven Central). The push service is not rebuilt here:
 * the app's service subclass exists and can be declared, and nothing binds to it.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
