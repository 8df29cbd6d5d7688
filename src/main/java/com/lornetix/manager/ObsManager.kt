/*
 * Uploads a file path, a File or a byte array to an OBS bucket through a single ObsClient that is
 * created with the manager and closed when the given Lifecycle reaches ON_DESTROY. Each upload
 * builds a PutObjectRequest for the chosen bucket, attaches the data and forwards SDK progress
 * callbacks to the main thread through the Context. It then returns the PutObjectResult from
 * putObject. After destruction the shared client is closed.
 */
package com.lornetix.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.obs.services.ObsClient
import com.obs.services.model.ProgressStatus
import com.obs.services.model.PutObjectRequest
import com.obs.services.model.PutObjectResult
import java.io.ByteArrayInputStream
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

class ObsManager(var context: Context, var lifecycle: Lifecycle) : LifecycleObserver {
    /**
     * These bucket names, the key prefix and the endpoint are mutable and shared by every
     * instance. END_POINT is read only in init, so changing it affects clients created afterwards.
     */
    companion object {
        // 华为云 桶 用户端 反馈
        var NAME_AUDIO_PRIVATE = "taxi-audio"

        // 华为云 桶 用户端 反馈 图片
        var NAME_IMAGE_PRIVATE = "taxi-other"

        //华为云 桶 司机端窗口头像和个人头像
        var NAME_IMAGE_PUBLIC = "taxi-image" //用来装车牌照片
        // 华为云 路径
        var NAME_OBS_PATH = "yidayongche/"
        // 接入点: 表示OBS存放Bucket的地区
        var END_POINT = "obs.cn-north-4.myhuaweicloud.com"
    }

    // 华为云 访问密钥ID
    private val ak = "YOUR_OBS_ACCESS_KEY"

    // 华为云 秘密访问密钥
    private val sk = "YOUR_OBS_SECRET_KEY"

    // 华为云存储 客户端
    private var obsClient: ObsClient

    // 初始化对象
    init {
        // 注册事件
        lifecycle.addObserver(this)
        //使用永久安全凭证初始化OBS客户端
        obsClient = ObsClient(ak, sk, END_POINT)
    }

    /**
     * 华为云存储-上传
     * name 在华为云存储中文件的名称
     * path 文件绝对路径
     * */
    suspend fun upload(
        name: String,
        path: String,
        bucket:String,
        progressListener: ((status: ProgressStatus) -> Unit)? = null
    ): PutObjectResult {
        // The object key is the prefix plus the name, so a name of "a.jpg" becomes
        // "yidayongche/a.jpg".
        val putObjectRequest = PutObjectRequest(bucket, NAME_OBS_PATH + name)
        System.out.println("ObsManager.upload:" + NAME_OBS_PATH + name)
        System.out.println("ObsManager.upload:" + path)
        System.out.println("ObsManager.upload:" + bucket)

        putObjectRequest.file = File(path)
        // The wrapper is always installed and posts each status to the main thread. A null
        // listener makes the posted call do nothing.
        putObjectRequest.setProgressListener { status ->
            context.runOnUiThread { progressListener?.invoke(status) }
        }
        // Nothing here catches exceptions from putObject, so upload failures reach the caller.
        return obsClient.putObject(putObjectRequest)
    }

    /**
     * 华为云存储-上传
     * name 在华为云存储中文件的名称
     * file 文件
     * */
    suspend fun upload(
        name: String,
        file: File,
        bucket:String,
        progressListener: ((status: ProgressStatus) -> Unit)? = null
    ): PutObjectResult {
        val putObjectRequest = PutObjectRequest(bucket, NAME_OBS_PATH + name)
        putObjectRequest.file = file
        putObjectRequest.setProgressListener { status ->
            context.runOnUiThread { progressListener?.invoke(status) }
        }
        return obsClient.putObject(putObjectRequest)
    }

    /**
     * 华为云存储-上传
     * name 在华为云存储中文件的名称
     * byteArray 文件流
     * */
    suspend fun upload(
        name: String,
        byteArray: ByteArray,
        bucket:String,
        progressListener: ((status: ProgressStatus) -> Unit)? = null
    ): PutObjectResult {
        // The key is the name exactly as passed, with no prefix added.
        val putObjectRequest = PutObjectRequest(bucket, name)
        putObjectRequest.input = ByteArrayInputStream(byteArray)
        putObjectRequest.setProgressListener { status ->
            context.runOnUiThread { progressListener?.invoke(status) }
        }
        return obsClient.putObject(putObjectRequest)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // close runs on a background thread, off the main thread that delivers the lifecycle
        // event.
        doAsync {
            // 关 闭obsClient
            obsClient.close()
        }
    }
}
