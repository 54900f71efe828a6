/*
 * Estimates relative CPU load from the cpufreq files under /sys. The current frequency of every
 * core is summed and placed within the summed minimum and maximum frequencies. The object keeps
 * shared state in minFrequency, maxFrequency and cpuCoreCount. initCpuInfo fills these lazily on
 * each read and refills them while either frequency is still non-positive. Any file that cannot be
 * read adds 0 to its sum.
 */
package app.cpu

import android.text.TextUtils
import com.galbetra.android.lib.util.LogUtils
import java.io.RandomAccessFile
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 *
 * The CPUFrequency Monitor 获取实时的cpu频率，然后根据这个频率和当前cpu所支持的频率范围做比对，
 * 得出cpu的相对利用率。
 *
 */

object CpuFrequencyMonitor {

    // 当前设备的最低频率
    private var minFrequency: Long = 0

    // 当前设备的最高频率
    private var maxFrequency: Long = 0
    /**
     * Number of cores whose files are read. initCpuInfo sets it from availableProcessors, and
     * setCoreCount can also set it.
     */
    private var cpuCoreCount = 0

    private fun formatValue(value: Long): String {
        val decimalFormat = DecimalFormat("#.#")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(value)
    }

    /**
     * The sum over all cores is on the same scale as the summed range. For example, 4 cores at
     * 1200000 each give 4800000.
     */
    private fun readCurrentFrequency(): Long {
        var currentFrequency: Long = 0
        initCpuInfo()
        if (getCoreCount() <= 0) {
            return currentFrequency
        }

        for (i in 0 until getCoreCount()) {
            val fileName = "/sys/devices/system/cpu/cpu$i/cpufreq/scaling_cur_freq"
            currentFrequency += readFrequencyFile(fileName)
        }


        LogUtils.logError("frequency : $currentFrequency")
        return currentFrequency
    }


    /**
     * 初始化cpu的信息，包括查询cpu核心数，以及每个核所支持的最小频率和最大频率，
     * 这里直接用所有核的总和来存储。
     */
    private fun initCpuInfo() {
        // getCoreCount never returns 0 or less, so this test really depends on the frequencies. If
        // a minimum file reads 0 or fails, the refresh runs again on every call.
        if (getCoreCount() <= 0 || maxFrequency <= 0 || minFrequency <= 0) {
            cpuCoreCount = Runtime.getRuntime().availableProcessors()
            readFrequencyRange()
            // The return value is dropped, but the call still raises a non-positive processor
            // count to 1.
            getCoreCount()
        }
        LogUtils.logError("cpuCoreNum : ${getCoreCount()}")
    }

    /**
     * 扫描每一个cpu file，获取cpu支持的最小以及最大频率。
     */
    private fun readFrequencyRange() {
        if (getCoreCount() <= 0) {
            return
        }
        // Resetting first makes the loop build fresh sums instead of adding to earlier ones.
        maxFrequency = 0
        minFrequency = 0
        for (i in 0 until getCoreCount()) {

            // 读取每个cpu所支持的最大频率
            val maxFrequencyFileName = "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq"
            maxFrequency += readFrequencyFile(maxFrequencyFileName)

            // 读取每个cpu所支持的最低频率
            val minFrequencyFileName = "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_min_freq"
            minFrequency += readFrequencyFile(minFrequencyFileName)
        }
        LogUtils.logError("cpuMaxFrequency : $maxFrequency, cpuMinFrequency : $minFrequency")
    }

    /**
     * 读取频率文件，文件名由参数指定，读取失败时返回0
     *
     * @param fileName String
     */
    private fun readFrequencyFile(fileName: String): Long {
        // A missing file, an empty first line or non-numeric text all return 0.
        try {
            val file = RandomAccessFile(fileName, "r")
            val content = file.readLine()
            file.close()
            if (TextUtils.isEmpty(content)) {
                return 0
            }
            LogUtils.logError("readFile content : $content")
            return content.trim().toLong()
        } catch (e: Exception) {
        }
        return 0
    }

    val cpuUsageRatio: Float
        get() {
            // This read calls initCpuInfo first, so minFrequency and maxFrequency are filled
            // before the check below.
            val currentFrequency = readCurrentFrequency().toDouble()
            LogUtils.logError("currentFrequency : $currentFrequency, cpuMinFrequency : $minFrequency, cpuMaxFrequency : $maxFrequency")
            // Returns 0 when the range is empty or the current value lies outside it. Otherwise,
            // min 1200000, max 8000000 and current 4600000 give 3400000/6800000 = 0.5.
            if (maxFrequency - minFrequency <= 0 || currentFrequency - minFrequency < 0 || maxFrequency - currentFrequency < 0) {
                return 0f
            }
            val ratio = ((currentFrequency - minFrequency) / (maxFrequency - minFrequency)).toFloat()
            return ratio
        }
    val averageFrequency: Long
        get() {
            initCpuInfo()
            if (getCoreCount() <= 0) {
                return 0
            }
            // Integer division truncates; a sum of 4800000 over 4 cores gives 1200000.
            return readCurrentFrequency() / getCoreCount()
        }

    /**
     * 获取cpu核数，未设置或不大于0时为1
     *
     * @return int
     */
    fun getCoreCount(): Int {
        // A core count that is unset or non-positive becomes 1, so loops and divisions always see
        // at least one core.
        if (cpuCoreCount <= 0) {
            cpuCoreCount = 1
        }
        return cpuCoreCount
    }

    /**
     * A non-positive count becomes 1 on the next getCoreCount call. initCpuInfo replaces this
     * value while the frequency range is not positive.
     */
    fun setCoreCount(count: Int) {
        cpuCoreCount = count
    }
}
