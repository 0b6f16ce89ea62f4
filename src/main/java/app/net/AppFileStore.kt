/*
 * Deletes, reads and writes one file in the app's private data directory, named by
 * AppConstants.getAdDataFileName(); all three methods build the same path, so they share that
 * file. Failures are printed and swallowed: a failed read gives an empty string, and a failed
 * write leaves the caller unaware.
 */
package app.net

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException

object AppFileStore {

    fun deleteDataFile(context: Context) {
        val file = File(
            context.applicationInfo.dataDir
                    + "/"
                    + AppConstants.getAdDataFileName()
        )
        if (file.exists()) {
            file.delete()
        }
    }

    fun readDataFile(context: Context): String {
        var result = ""

        try {
            val file = File(
                context.applicationInfo.dataDir
                        + "/"
                        + AppConstants.getAdDataFileName()
            )
            val stream = FileInputStream(file)
            // The buffer is sized from available() and filled by a single read; the bytes are then
            // decoded with the platform default charset.
            val buffer = ByteArray(stream.available())

            stream.read(buffer)
            stream.close()

            result = String(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }

    fun writeDataFile(context: Context, json: String) {

        try {
            // Opened without append, so each write replaces the whole file.
            val writer = FileWriter(
                context.applicationInfo.dataDir
                        + "/"
                        + AppConstants.getAdDataFileName()
            )

            writer.write(json)
            writer.flush()
            writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
