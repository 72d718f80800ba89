/*
 * Handles messages from a paired watch by decoding the payload as UTF-8 JSON and branching on its
 * "type" field. One branch replies with notification items, one opens a single event and one marks
 * an event done in the database. getNotifs and doneEvent each open a DBAdapter, do all their
 * queries and close it. Replies go through sendMsgToWear to the node that sent the message, on a
 * fixed path.
 */
package ir.pelrotro.wave.Wear

import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.NotifPart.obj_adapter.Event
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.util.OpenEvent
import java.util.Calendar

class WearableListenerService : com.google.android.gms.wearable.WearableListenerService() {

    /**
     * Path used on every reply sent to the watch; it is not compared with the incoming message's
     * path.
     */
    private val MESSAGE_ITEM_RECEIVED_PATH = "/message-item-received"

    /**
     * Values matched against the payload's "type" field in onMessageReceived.
     */
    private val P_GET_NOTIFS = "getNotifs"

    private val P_OPEN_MODEL = "openModel"

    private val P_DONE_EVENT = "doneEvent"
    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)

        Log.d("rcvd", "msg from ${messageEvent.path}")
        val str = String(messageEvent.data, Charsets.UTF_8)
        Log.d("rcvd", str)
        // The payload must be JSON whose top level is an object; anything else makes parse or
        // asJsonObject throw.
        val jRcvd = JsonParser().parse(str).asJsonObject

        // The payload must carry a "type" member that reads as a string.
        val type = jRcvd.get("type").asString


        // A type matching none of the three constants is ignored and gets no reply.
        if (type == P_GET_NOTIFS) {
                // "showAllEvent" decides whether getNotifs reads all items or only the date range.
                getNotifs(messageEvent, jRcvd.get("showAllEvent").asBoolean)
        } else if (type == P_OPEN_MODEL) {

            // "data" holds the Event serialized as a JSON string inside a string member, not as a
            // nested object, so it is parsed a second time.
            OpenEvent.openEvent(
                Gson().fromJson(jRcvd.get("data").asString, Event::class.java),
                context = this
            )

        } else if (type == P_DONE_EVENT) {
            doneEvent(jRcvd, messageEvent)
        }


    }

    private fun doneEvent(jRcvd: JsonObject, messageEvent: MessageEvent) {
        // "event" is likewise an Event serialized as a JSON string.
        val event = Gson().fromJson(jRcvd.get("event").asString, Event::class.java)

        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the +1; a raw 2 becomes 3 and is padded to "03",
        // while a raw 10 becomes "11".
        val month = if (calendar.get(Calendar.MONTH) + 1 > 9) ( (calendar.get(Calendar.MONTH) + 1).toString() + "") else (("0") + (calendar.get(Calendar.MONTH) + 1))
        // Day of month is padded the same way, so 5 becomes "05".
        val day = if (calendar.get(Calendar.DAY_OF_MONTH) > 9) calendar.get(Calendar.DAY_OF_MONTH).toString()+"" else ("0") + calendar.get(Calendar.DAY_OF_MONTH)
        // Builds a year-month-day string with padded parts, stored below as the installment's
        // payDate.
        val nowmilady = calendar.get(Calendar.YEAR).toString() + "-" + month + "-" + day

        DBAdapter(this).run {
            open()
            // Any other event type leaves the database unchanged.
            when (event.type) {
                "installment" -> {
                    // The installment is loaded by id, its fields are set, and it is written back
                    // with updateInstallment.
                    getInstallment(event.id).apply {
                        paystatus = 1
                        calculateAstrans = 1
                        card = kifPul
                        category = getCat(Category.NOCATID)
                        payDate = nowmilady
                    }.also {
                        updateInstallment(it)
                    }
                }
                "chk" -> {
                    // Unlike getInstallment, getRecive takes the id converted to Int.
                    getRecive(event.id.toInt()).apply {
                        ststus = 2
                    }.also {
                        updateRecive(it, it.id)
                    }
                }
            }
            close()
        }
    }

    private fun getNotifs(messageEvent: MessageEvent, allevent: Boolean) {
        val javabilty = CivilDate()
        // range[0] and range[1] are the bounds passed to getPeriodicNotif when not all events are
        // wanted.
        val range = Extra.getFromToNextMonth(javabilty)

        DBAdapter(this).run {
            open()
            val items = if (allevent) {
                // Passing null for both bounds is what selects every item.
                getPeriodicNotif(null, null)
            } else {
                getPeriodicNotif(
                    range[0], range[1]
                )
            }



            // items is a collection of collections; every inner item gets pdate derived from tdate
            // before serialization, so the watch receives both.
            items.forEach {
                it.forEach {
                    it.pdate = Extra.Milady2Persian(it.tdate, true, true, true)
                }
            }

            // The database is closed before the reply is built, since the reply uses only the
            // in-memory items.
            close()
            val json = Gson().toJson(items)
            JsonObject().apply {
                addProperty("isDone", true)
                // The items go in as one JSON string property, so the watch must parse that string
                // again.
                addProperty("items", json)
                addProperty("today", Extra.Milady2Persian(true, true))
            }.also {
                sendMsgToWear(messageEvent, it.toString().toByteArray())
            }

        }


    }

    private fun sendMsgToWear(messageEvent: MessageEvent, msg: ByteArray) {

        // Sending happens in the background; the result is only logged and nothing is retried.
        Wearable.getMessageClient(this).sendMessage(
            messageEvent.sourceNodeId,  //Source node ID. We received this message from the watch before so it should be connected.
            MESSAGE_ITEM_RECEIVED_PATH, //The path for the message as defined by Wear API.
            msg //The data we want to send to the wearable as a byte array.
        ).addOnCompleteListener {
            if (it.isSuccessful)
                Log.d("send1", "Message sent successfully")
            else
                Log.d("send1", "Message failed.")
        }

    }

}
