/*
 * Checks from the phone whether an Android watch is connected and whether the watch app answers,
 * then shows the result in a status text view. On creation and on each button press,
 * connectToWatch starts a background coroutine that calls getNodes. getNodes lists the connected
 * nodes, sends each one a fixed payload on the app-open path, and polls a shared field for the
 * reply. onMessageReceived fills that field when a message arrives on the same path, and it is
 * registered only between onResume and onPause. The returned pair sets the status text on the main
 * thread, and the last node that accepted a message is kept so onGooglePlay can open a page on the
 * watch.
 */
package ir.pelrotro.wave.Wear

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.wearable.intent.RemoteIntent

import ir.pelrotro.wave.databinding.ActivityWatchBinding

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own listener for the data, message and capability clients. Its coroutine
 * scope is MainScope, so launch without an explicit dispatcher would run on the main thread.
 */
class WatchActivity : AppCompatActivity(),
    CoroutineScope by MainScope(),
    DataClient.OnDataChangedListener,
    MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener
{
    // Set to true only after the watch app acknowledges. While it is true, connectToWatch does
    // nothing, so pressing the button again does not repeat the check.
    private var wearableDeviceConnected: Boolean = false

    // Written by onMessageReceived and read by getNodes on a Default-dispatcher thread. Nothing in
    // this class resets it, so once it holds the ACK string, every later check sees it at the
    // first comparison.
    private var currentAckFromWearForAppOpenCheck: String? = null
    // Defines a tag String and a constant String for the path
    private val TAG_MESSAGE_RECEIVED = "receive1"
    private val TAG_GET_NODES = "getnodes1"
    private val APP_OPEN_WEARABLE_PAYLOAD_PATH = "/APP_OPEN_WEARABLE_PAYLOAD"
    private val MESSAGE_ITEM_RECEIVED_PATH = "/message-item-received"
    // Sent as UTF-8 bytes to each node. getNodes counts a node as running the app only when the
    // stored reply on that path equals the ACK string below.
    private val wearableAppCheckPayload: String = "AppOpenWearable"
    private val wearableAppCheckPayloadReturnACK: String = "AppOpenWearableACK"
    // Set to the source node id of the latest message on the app-open path, together with
    // messageEvent below.
    private var wearableNodeUri: String? = null
    // Id of the last node that accepted the check message, whether or not it acknowledged.
    // onGooglePlay targets this node and shows a toast instead while it is null.
    private var watchNode: String? = null
    private var messageEvent: MessageEvent? = null

    // Set to this activity in onCreate and used as the context for the Wearable clients. The !! in
    // onPause and onResume relies on onCreate having run first.
    var activityContext :Context? = null
    // View binding for the activity layout
    private lateinit var binding: ActivityWatchBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityContext = this
        wearableDeviceConnected = false
        // The button and the initial call share connectToWatch, so a click after a successful
        // connection is ignored.
        binding.checkwearablesButton.setOnClickListener{
            connectToWatch()
        }
        connectToWatch()
    }

    private fun connectToWatch() {
        if (!wearableDeviceConnected) {
            // The cast holds because activityContext is always this activity.
            initialiseDevicePairing(this.activityContext as WatchActivity)
        }
    }

    private fun initialiseDevicePairing(tempAct: Activity) {
        // getNodes blocks on Tasks.await and Thread.sleep, so it runs on the Default dispatcher.
        // Only the view updates switch back to Main.
        launch(Dispatchers.Default) {
            // Detect a connected watch and whether the app is open on it
            var getNodesResBool: BooleanArray? = null
            try {
                getNodesResBool = getNodes(tempAct.applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Update UI back in the Main thread after background processing is done.
            withContext(Dispatchers.Main) {
                // [0]: a watch node received the message, [1]: the watch app acknowledged it
                if (getNodesResBool!![0]) {
                    // There are three outcomes. An acknowledgement sets connected to true. A node
                    // that was reached but did not acknowledge, and no node reached at all, each
                    // show their own status text and leave connected false.
                    if (getNodesResBool[1]) {
                        binding.deviceconnectionStatusTv.text = "به برنامه موج در ساعت متصل شدید."
                        wearableDeviceConnected = true
                    } else {
                        binding.deviceconnectionStatusTv.text =
                            "به ساعت اندرویدی متصل هستید اما برنامه موج در آن در حال اجرا نیست. و یا به دستگاه دیگری متصل است. " +
                                    "اگر برنامه موج در ساعت به دستگاه دیگری متصل هست ابتدا اتصال را از داخل برنامه موج نسخه ساعت قطع سپس برروی دکمه اتصال در اینجا کلیک نمایید."

                        wearableDeviceConnected = false
                    }
                } else {
                    binding.deviceconnectionStatusTv.text =
                        "ابتدا به یک ساعت اندرویدی متصل شوید، مجددا تلاش کنید..."
                    // No wearable connected
                    wearableDeviceConnected = false
                }
            }
        }
    }

    // Returns a two-element array. Index 0 becomes true once any node accepts the message, and
    // index 1 once the acknowledgement is seen. Nodes are tried in order, and the first
    // acknowledgement returns at once. If listing the nodes fails, both stay false; if one send
    // fails, the loop moves on to the next node. The method blocks, so it must run off the main
    // thread.
    private fun getNodes(context: Context): BooleanArray {
        val results = HashSet<String>()
        val nodeListTask = Wearable.getNodeClient(context).connectedNodes
        val resultBooleans = booleanArrayOf(false, false)

        try {
            val nodes = Tasks.await(nodeListTask)
            Log.e(TAG_GET_NODES, "Task fetched nodes")
            for (node in nodes) {
                Log.e(TAG_GET_NODES, "inside loop")
                var fromNode = node.id
                results.add(fromNode)
                try {
                    val payload: ByteArray = wearableAppCheckPayload.toByteArray(StandardCharsets.UTF_8)

                    val sendMessageTask =
                        Wearable.getMessageClient(context).sendMessage(
                            fromNode, APP_OPEN_WEARABLE_PAYLOAD_PATH, payload)
                    try {
                        // Tasks.await blocks until the send completes and throws if it failed. A
                        // failure jumps to the catch below with neither flag changed for this
                        // node.
                        val result = Tasks.await(sendMessageTask)
                        // if it sent the message to the remote node without errors
                        Log.d(TAG_GET_NODES, "send message result : $result")

                        resultBooleans[0] = true
                        watchNode = fromNode
                        // wait with growing delays for the acknowledgement from the wearable that the app is open
                        if (currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK) {
                            // first check after 100ms if the acknowledgement has arrived
                            Thread.sleep(100L)
                            Log.d(TAG_GET_NODES, "ACK thread sleep 1")
                        }


                        // The wait is a fixed ladder of five sleeps, 100, 150, 200, 250 and 350
                        // ms, each followed by a check. One node can therefore hold the thread for
                        // up to 1050 ms. A reply that arrives after the last check counts as no
                        // acknowledgement.
                        if (currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK) {
                            resultBooleans[1] = true
                            return resultBooleans
                        } else {

                            if (currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK) {
                                Thread.sleep(150L)
                                Log.d(TAG_GET_NODES, "ACK thread sleep 2")
                            }

                            if (currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK) {
                                resultBooleans[1] = true
                                return resultBooleans
                            } else {

                                if (currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK) {
                                    Thread.sleep(200L)
                                    Log.d(TAG_GET_NODES, "ACK thread sleep 3")
                                }
                                if (currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK) {
                                    resultBooleans[1] = true
                                    return resultBooleans
                                } else {

                                    if (currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK) {
                                        Thread.sleep(250L)
                                        Log.d(TAG_GET_NODES, "ACK thread sleep 4")
                                    }
                                    if (currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK) {
                                        resultBooleans[1] = true
                                        return resultBooleans
                                    } else {

                                        if (currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK) {
                                            Thread.sleep(350L)
                                            Log.d(TAG_GET_NODES, "ACK thread sleep 5")
                                        }
                                        if (currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK) {
                                            resultBooleans[1] = true
                                            return resultBooleans
                                        } else {
                                            // no acknowledgement arrived in time

                                            resultBooleans[1] = false

                                            // After a timeout the loop continues with the next
                                            // node, and index 0 stays true. For example, two
                                            // silent nodes give [true, false] after about 2100 ms
                                            // of sleeping.
                                            Log.d(
                                                TAG_GET_NODES,
                                                "ACK thread timeout, no message received from the wearable "
                                            )
                                        }
                                    }

                                }
                            }
                        }

                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } catch (exception: Exception) {
                    Log.d(TAG_GET_NODES, "send message exception")
                    exception.printStackTrace()
                }
            }

        } catch (exception: Exception) {
            Log.e(TAG_GET_NODES, "Task failed: $exception")
            exception.printStackTrace()
        }
        // Reached when no node acknowledged. With zero connected nodes the result is [false,
        // false].
        return resultBooleans
    }


    // Handles only messages on the app-open path. Any payload on that path is stored, but getNodes
    // accepts it only if it equals the ACK string. The handler also shows a toast and appends a
    // line to the status text. When getNodes finishes, initialiseDevicePairing sets the status
    // text again, which replaces that appended line.
    override fun onMessageReceived(messageEvent: MessageEvent) {

        // Log that the message has been received and provide details about the message path received
        try {
            // The payload is decoded as UTF-8, matching how getNodes encodes its check message.
            val payloadAck = String(messageEvent.data, StandardCharsets.UTF_8)
            val path = messageEvent.path
            Log.d(
                TAG_MESSAGE_RECEIVED,
                "onMessageReceived() Received a message from watch:" + messageEvent.requestId +
                        " " +
                        path + " " +
                        payloadAck
            )

            if (path == APP_OPEN_WEARABLE_PAYLOAD_PATH) {
                // The wearable answers on this path with its acknowledgement when the app is open on it

                currentAckFromWearForAppOpenCheck = payloadAck

                Log.d(TAG_MESSAGE_RECEIVED, "Received acknowledgement message that app is open in wear")

                Toast.makeText(
                    this,
                    "متصل شدید.",
                    Toast.LENGTH_SHORT
                ).show()

                binding.deviceconnectionStatusTv.text = binding.deviceconnectionStatusTv.text.toString() + "\nمتصل شدید."
                this.messageEvent = messageEvent
                // get the node id of the wearable from the message event
                wearableNodeUri = messageEvent.sourceNodeId
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
            Log.d("receive1", "Handled")
        }
    }
    // With the listeners removed while the activity is paused, any acknowledgement sent during
    // that time never reaches getNodes.
    override fun onPause() {
        super.onPause()
        try {
            Wearable.getDataClient(activityContext!!).removeListener(this)
            Wearable.getMessageClient(activityContext!!).removeListener(this)
            Wearable.getCapabilityClient(activityContext!!).removeListener(this)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()

        try {
            Wearable.getDataClient(activityContext!!).addListener(this)
            Wearable.getMessageClient(activityContext!!).addListener(this)
            Wearable.getCapabilityClient(activityContext!!)
                .addListener(
                    this,
                    Uri.parse("wear://"),
                    CapabilityClient.FILTER_REACHABLE
                )
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    // Required by the listener interfaces. Both handlers are empty, so data and capability events
    // are received and dropped.
    override fun onDataChanged(p0: DataEventBuffer) {
    }

    override fun onCapabilityChanged(p0: CapabilityInfo) {
    }

    // Takes a View, matching the signature that an XML onClick attribute calls.
    fun onBack(view: View) {
        onBackPressed()
    }

    // Sends a browsable ACTION_VIEW intent to the watch node through RemoteIntent, with null as
    // the result receiver. It needs a prior check in which a node accepted the message.
    fun onGooglePlay(view: View) {

        if (watchNode != null) {
            RemoteIntent.startRemoteActivity(
                this,

                Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(
                        Uri.parse(
                            "http://play.google.com/store/apps/details?id=ir.pelrotro.waveacc"
                        )
                    ),
                null,
                watchNode
            )
        } else {
            Toast.makeText(
                this,
                "برروی اتصال کلیک نمایید.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
