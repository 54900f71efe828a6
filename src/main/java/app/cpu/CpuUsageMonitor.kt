/*
 * Gives two CPU load figures. The process figure compares this process's CPU time with wall-clock
 * time since a stored baseline. The system figure parses one run of the top command.
 */
package app.cpu

import android.os.SystemClock
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object CpuUsageMonitor {

    private var lastCpuTime:Long = 0
    private var lastRealtime:Long = 0

    // 首次调用只记录基准时间并返回0，之后返回相对基准的进程cpu占用百分比
    fun getProcessCpuUsage(): Long {
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The baseline is stored only on the first call, or when no wall time has passed. Later
        // results are averages since that baseline: 500 ms of CPU over 2000 ms gives 25.
        if (lastCpuTime > 0 && lastRealtime > 0) {
            val realtimeDelta = elapsedRealtime - lastRealtime
            if (realtimeDelta > 0) {
                val cpuTimeDelta = elapsedCpuTime - lastCpuTime
                return (100 * cpuTimeDelta) / realtimeDelta
            }
        }
        lastCpuTime = elapsedCpuTime
        lastRealtime = elapsedRealtime
        return 0
    }



    fun getSystemCpuUsage(): Float {
        var usage = 0f
        try {
            val process = Runtime.getRuntime().exec(arrayOf("top", "-n", "1"))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            reader.forEachLine {
                if (it.contains("Cpu")) {
                    val tokens = it.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // This reduces to (t2+t4)/(t2+t4+t6)*100; tokens 10, 5 and 85 give 15. The
                    // last matching line wins.
                    val cpuUsage = (tokens[2].toFloat() + tokens[4].toFloat() + tokens[6].toFloat() - tokens[6].toFloat()) / (tokens[2].toFloat() + tokens[4].toFloat() + tokens[6].toFloat()) * 100

                    println("CPU Usage: $cpuUsage%")
                    usage = cpuUsage
                }

            }
            // Only IOException is caught, so a parse or index error propagates to the caller.
            process.destroy()

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return usage
    }
}
