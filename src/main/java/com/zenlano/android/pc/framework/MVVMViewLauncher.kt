package com.zenlano.android.pc.framework

import android.content.Intent
import androidx.activity.ComponentActivity
import com.zenlano.interfaces.IBaseView.IActivityCallback
import com.zenlano.interfaces.MVVMViewType
import java.io.Serializable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

/**
 * Launch an Activity given by the [activityId] from [context] and pass in all the [parameters].
 * Execute the [callback] when the Activity has returned with a result.
 */
@ExperimentalSerializationApi
fun launchMVVMActivity(
    context: ComponentActivity,
    activityId: MVVMViewType,    // which activity to launch
    parameters: Map<String, Any?>,// parameters to pass to the activity
    callback: IActivityCallback
)
{
    // The callback is stored under the target Activity's class name. The result is matched only if
    // the returned Intent names that same class.
    val intent = Intent(context, MVVMViewRegistry.getMVVMActivity(activityId))
    CallbackMap.putCallback(intent, callback)
    for (key in parameters.keys) {
        // Null values are skipped, so the receiving Activity sees those keys as absent, not as
        // null.
        when (val value = parameters[key]) {
            is Boolean -> intent.putExtra(key, value as Serializable)
            is Int -> intent.putExtra(key, value as Serializable)
            is String -> intent.putExtra(key, value)
            null -> {}
            else -> {
                // Types other than Boolean, Int and String arrive as JSON strings. The receiver
                // must decode them. Throws if the runtime class has no kotlinx serializer.
                val serializer = Json.serializersModule.serializer(value::class.java)
                intent.putExtra(key, Json.encodeToString(serializer, value))
            }
        }
    }
    // Every launch uses request code 0, so results are told apart only by the Intent's component.
    context.startActivityForResult(intent, 0)
}

/**
 * Run the callback for this Activity using the result code and intent data.
 * This function should be called from ActivityResult.
 */
fun runMVVMCallback(resultCode: Int, i: Intent?)
{
    // A null Intent or an unknown component is dropped without calling any callback.
    if (i == null) return
    val cb = CallbackMap.fetchCallback(i) ?: return
    val dataMap = HashMap<String, Any?>()
    val extras = i.extras
    if (extras != null) {
        val keys = extras.keySet()
        for (key in keys){
            // Values come back as stored in the Bundle, so JSON-encoded parameters are still
            // strings here.
            dataMap[key] = extras[key]
        }
    }
    cb.run(resultCode, dataMap)
}
