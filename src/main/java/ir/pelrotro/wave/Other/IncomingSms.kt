/*
 * Handles incoming SMS broadcasts when the setting allows it. Multi-part messages are joined into
 * one body. The body is passed, with the sender and the timestamp, to Parser, which stores it
 * through card and bank SMS repositories built for each message.
 */
package ir.pelrotro.wave.Other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsMessage
import android.util.Log
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser

class IncomingSms : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        // The receiver does nothing when SMS receiving is turned off in Setting.
        if (Setting(context).activeSmsReceive)
            iniSms(context, intent)
    }

    private fun iniSms(context: Context, intent: Intent) {
        val smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        val sms = smsMessages[0]
        var text = ""
        try {
            // A single part or a replacement message uses its display body; otherwise the raw
            // bodies of all parts are joined in order.
            text = if (smsMessages.size == 1) sms.displayMessageBody else {
                if (sms.isReplace) {
                    sms.displayMessageBody
                } else {
                    val sb = StringBuilder()
                    smsMessages.forEach {
                        sb.append(it.messageBody)
                    }
                    sb.toString()
                }
            }

        } catch (ex: Exception) {
            // If reading the body fails, text stays empty and the message is still passed on to be
            // stored.
            Log.e("err", Log.getStackTraceString(ex))
        }
        // The sender and the timestamp are taken from the first part only.
        val number = sms.displayOriginatingAddress
        // New repositories and a new parser are built for each received message, and both
        // repositories use the database provided by AppModule.
        val cardRepository = CardRepository(context, AppModule.provideAppDatabase(context).cardDao(), null, null, null, null, null, null)
        val bankSmsRepository = BankSmsRepository(context,AppModule.provideAppDatabase(context).bankSmsDbDAO())
        val parser = Parser(cardRepository,bankSmsRepository, context)
        parser.addSms2DB(number, text, sms.timestampMillis, true, Setting(context))
    }

    private fun getIncomingMessage(aObject: Any?, bundle: Bundle): SmsMessage? {
        return try {
            val byteArray = (aObject as? ByteArray) ?: return null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val format = bundle.getString("format")
                SmsMessage.createFromPdu(byteArray, format ?: "3gpp")
            } else {
                @Suppress("DEPRECATION")
                SmsMessage.createFromPdu(byteArray)
            }
        } catch (e: Exception) {
            Log.e("IncomingSms", "Failed to parse SMS PDU", e)
            null
        }
    }


}
