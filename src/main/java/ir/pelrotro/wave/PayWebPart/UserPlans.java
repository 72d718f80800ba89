/*
 * Reads and refreshes the user's subscription plans through a list cached in TinyDB. initUserPlans
 * builds a Persian summary sentence from that cached list. get posts the stored token and the
 * app's package name to the plan endpoint, and on success it replaces the cached list, so the
 * summary reflects the last successful fetch. Each branch of the response handling in get ends in
 * one onCompleted call.
 */
package ir.pelrotro.wave.PayWebPart;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan;

import java.util.ArrayList;

public class UserPlans {

    public interface userPlanCallback {
        void onCompleted(boolean isSuccess);
    }

    public static String initUserPlans(Context ctx) {
        String answer1 = "";
        ArrayList<obj_user_Plan> arrPlans = new TinyDB(ctx).getListUserPlans();
        // Each plan becomes one line with its name and its start and expiry dates. The final
        // newline is cut off before wrapping, and the wording switches between singular and plural
        // by list size.
        if (arrPlans.size() > 0) {
            for (obj_user_Plan plan : arrPlans) {
                answer1 += plan.plan.p_name + " ";
                answer1 += "(" + plan.getStartPersianDate() + " - " + plan.getExpirePersianDate() + ")";
                answer1 += "\n";
            }
            answer1 = answer1.substring(0, answer1.lastIndexOf("\n"));
            answer1 = "شما از" + (arrPlans.size() == 1 ? " طرح " : "طرح های ") + " '" + Extra.changeEn2FaNumber(answer1) + "' استفاده می کنید.";
        } else {
            answer1 = "شما از طرح 'رایگان' استفاده می کنید.";
        }
        return answer1;
    }

    public void get(Activity act, boolean exitAfterError, userPlanCallback call) {

        TinyDB tinyDB = new TinyDB(act);

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("token", tinyDB.getString("twk23n"));
        jsonObj.addProperty("pkg_name", act.getPackageName());

        Ion.with(act)
                .load(System.getProperty("wave.app.url", "https://support.app-host.example/") + "api/get_plan_user")
                .setJsonObjectBody(jsonObj)
                .asJsonObject()
                .setCallback((e, result) -> {
                    // A transport or parse failure reports false without a toast and leaves the
                    // cached plans untouched.
                    if (e != null) {
                        call.onCompleted(false);
                        return;
                    }

                    if (result.has("is_success")) {
                        if (result.get("is_success").getAsInt() == 1) {
                            Log.d("userpln", result.toString());
                            JsonArray jarr = result.get("entity").getAsJsonArray();
                            // An empty entity array removes the stored "buditms" entry instead of
                            // saving an empty list. Otherwise each element is mapped to
                            // obj_user_Plan with Gson, and the full list overwrites the previous
                            // one.
                            if (jarr.size() == 0)
                                tinyDB.remove("buditms");
                            else {
                                ArrayList<obj_user_Plan> newitems = new ArrayList<>();
                                for (int i = 0; i < jarr.size(); i++) {
                                    newitems.add(new Gson().fromJson(jarr.get(i), obj_user_Plan.class));
                                }
                                tinyDB.putListUserPlans(newitems);
                            }
                            call.onCompleted(true);
                            return;
                        } else if (result.get("is_success").getAsInt() == 2 || result.get("message").getAsString().contains("jwt expired")) {
                            // session is no longer valid (e.g. logged in on another device)
                            tinyDB.logOut();
                            // Status 2, or a message containing "jwt expired", has already logged
                            // the user out. The message is read only when the status is not 2. The
                            // toast and finish happen only when exitAfterError is set.
                            if (exitAfterError) {
                                Toast.makeText(act, "🚪احتمالا در دستگاه دیگری وارد حسابتان شده اید.", Toast.LENGTH_SHORT).show();
                                act.finish();
                            }
                        } else
                            Toast.makeText(act, result.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                    } else {
                        // A reply without is_success closes the activity regardless of
                        // exitAfterError.
                        Toast.makeText(act, "اتصال به سرور ممکن نیست لطفا دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
                        act.finish();
                    }
                    // Reached from the logout, server-message and missing-status branches, all of
                    // which report false.
                    call.onCompleted(false);

                });
    }
}
