// Stand-in for the face verification SDK (a device-bound service): it never verifies by itself;
// only a test may set the answer.
package cn.lehuicloud.authentication

import android.content.Context
import android.os.Build

object Authentication {
    var answer = false

    fun getMetaInfo(context: Context) = "{\"model\":\"${Build.MODEL}\",\"package\":\"${context.packageName}\"}"

    fun verify(certifyId: String, callback: (Boolean) -> Unit) = callback(answer)
}
