/*
 * Detects shakes from accelerometer readings and reports them to a single listener. The
 * constructor fetches the SensorManager; registerSensor subscribes this object at normal delay,
 * and unregisterSensor removes it. setOnShakeListener can be called before or after registering.
 * Every reading over the threshold on any axis fires onShake with no debounce, so a sustained
 * shake fires repeatedly.
 */
package com.galbetra.android.lib.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 手机摇一摇功能。
 *
 */
public class ShakeUtils implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager = null;

    private OnShakeListener shakeListener = null;  // 摇晃监听接口
    /**
     * Compared with the absolute acceleration on each axis in m/s². Gravity is included, so a
     * device lying still already reads about 9.8 on one axis.
     */
    private static final int SHAKE_THRESHOLD = 13;  //传感器信号阈值

    /**
     * 手机摇一摇功能。
     */
    public ShakeUtils(Context cxt) {
        this.context = cxt;
        // 获得传感器管理器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 停止监听器
     */
    public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    /**
     * 注册传感器监听
     */

    public void registerSensor() {
        // Must be paired with unregisterSensor, since the SensorManager keeps a reference to this
        // listener until then.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;

        // Example: values (2, 14, 9) fire because 14 exceeds 13, while (9, 9, 9) does not, because
        // each axis is checked alone rather than as a combined magnitude.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            if ((Math.abs(values[0]) > SHAKE_THRESHOLD)
                    || Math.abs(values[1]) > SHAKE_THRESHOLD || Math.abs(values[2]) > SHAKE_THRESHOLD) {
                System.out.println("onSensorChanged=====> X:" + values[0] + " Y:" + values[1] + " Z:" + values[2]);
                // The listener is read when the event arrives, so with none set the event is
                // dropped.
                if (shakeListener != null) {
                    // 回调摇晃事件
                    shakeListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * 设置摇晃监听
     */
    public void setOnShakeListener(OnShakeListener onShakeListener) {
        shakeListener = onShakeListener;
    }

    /**
     * 摇晃监听接口
     */
    public interface OnShakeListener {
        void onShake();
    }

}
