package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.github.florent37.viewanimator.ViewAnimator;

import ir.pelrotro.wave.R;

import java.util.Random;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class Intro {
    private View needHlpView;
    private String showHlpTxtKey;
    private final Activity activity;

    public Intro(Activity activity) {
        this.activity = activity;
    }

    public Intro(Activity activity, View needHlpView, String showHlpTxtKey, obj_intro... itms) {
        this.activity = activity;
        this.needHlpView = needHlpView;
        // Settings keys are stored with an "intro_" prefix, so "x" is saved as "intro_x".
        this.showHlpTxtKey = "intro_" + showHlpTxtKey;

        showHideHlpTxt(true);
        this.needHlpView.setOnClickListener(view -> {
            if (itms.length == 1) {
                Intro.this.show(itms[0], null);
            } else {
                Intro.this.showArray(itms);
            }
            // After the first tap the hint label is hidden and its flag is saved as false.
            Intro.this.showHideHlpTxt(false);
        });
    }

    public void show(obj_intro itm, final String key) {
        // A null key always shows the prompt; otherwise Setting.getIsFrst decides, defaulting to
        // true. The 200 ms delay hides the keyboard before the prompt is drawn.
        if (key == null || (new Setting(activity)).getIsFrst(key, true))
            new Handler(Looper.getMainLooper()).postDelayed(() -> { Extra.hideSoftKeyboard(activity); itm.getShowCase(activity).show(); }, 200);
    }

    public void showArray(obj_intro... itms) {
        Extra.hideSoftKeyboard(activity);
        showStepStepArray(0, itms);
    }

    /**
     * Shows step k, then calls itself for k+1 from the prompt's state listener, so each step
     * starts only after the one before it closes.
     */
    private void showStepStepArray(int k, final obj_intro... itms) {
        obj_intro itm = itms[k];
        // Adds a step counter to the description, such as 2/5 for k=1 of five items, passed
        // through Extra.changeEn2FaNumber.
        itm.desc += "\n" + Extra.changeEn2FaNumber((k + 1) + "/" + itms.length);

        chkScroll(itm);
        itm.getShowCase(activity).setPromptStateChangeListener((prompt, state) -> {
            if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                if (itms.length > k + 1)
                    showStepStepArray(k + 1, itms);
            }
        }).show();
    }

    /**
     * Finds the nearest ScrollView or NestedScrollView above the target and scrolls it to the
     * target's y plus addY, so the focal area is on screen before the prompt opens.
     */
    private void chkScroll(obj_intro itm) {
        if (itm == null || itm.target == null) return;

        ViewParent vp = itm.target.getParent();
        while (vp != null && !(vp instanceof ScrollView) && !(vp instanceof NestedScrollView))
            vp = vp.getParent();

        if (vp instanceof ScrollView)
            ((ScrollView) vp).scrollTo(0, ((int) itm.target.getY()) + itm.addY);
        else if (vp instanceof NestedScrollView)
            ((NestedScrollView) vp).scrollTo(0, ((int) itm.target.getY()) + itm.addY);
    }

    private void showHideHlpTxt(boolean show) {
        // The hint shows if the stored flag is true, or by a 1 in 25 random chance (nextInt(25)
        // returns 1).
        boolean showHlp = (new Setting(activity)).getIsFrst(showHlpTxtKey, false)
                || (new Random().nextInt(25) == 1);

        View needHelpTxt = needHlpView.findViewById(R.id.txtHlp);
        // When show is true but showHlp is false, the else branch still runs, so the label is
        // hidden and the flag is saved as false.
        if (show && showHlp) {
            needHelpTxt.setAlpha(0f);
            // The label slides 50 px in from the left and fades in over 150 ms after a 4 s delay,
            // then plays a beep if the MediaPlayer was created.
            ViewAnimator.animate(needHelpTxt)
                    .translationX(-50, 0)
                    .alpha(0, 1)
                    .duration(150)
                    .startDelay(4000)
                    .onStop(() -> {
                        MediaPlayer mp = MediaPlayer.create(activity, R.raw.beep_chate);
                        if (mp != null) mp.start();
                    })
                    .start();
        } else {
            ViewAnimator.animate(needHelpTxt)
                    .translationX(0, -50)
                    .alpha(needHelpTxt.getAlpha(), 0)
                    .duration(200)
                    .onStop(() -> needHelpTxt.setVisibility(View.GONE))
                    .start();

            (new Setting(activity)).setIsFrst(showHlpTxtKey, false);
        }
    }

    /**
     * Describes one help step; addY shifts the scroll target and ImageId defaults to
     * R.mipmap.s_chat unless Image replaces it.
     */
    public static class obj_intro {
        public View target;
        public String title, desc;
        public int addY, ImageId;

        public obj_intro(View target, String title, String desc) {
            this.target = target;
            this.title = title;
            this.desc = desc;
            this.ImageId = R.mipmap.s_chat;
        }

        public obj_intro(View target, String title, String desc, int addY) {
            this.target = target;
            this.title = title;
            this.desc = desc;
            this.ImageId = R.mipmap.s_chat;
            this.addY = addY;
        }

        public obj_intro Image(int ResourceId) { ImageId = ResourceId; return this; }

        /**
         * Returns a fresh builder each call; a focal colour of 0 is fully transparent, and with no
         * target the prompt is built without setTarget.
         */
        public MaterialTapTargetPrompt.Builder getShowCase(Activity activity) {
            MaterialTapTargetPrompt.Builder print = new MaterialTapTargetPrompt.Builder(activity)
                    .setBackgroundColour(activity.getResources().getColor(R.color.colorPrimaryDark))
                    .setCaptureTouchEventOnFocal(true)
                    .setFocalColour(0).setSecondaryText(desc).setPrimaryText(title);

            if (target != null) print.setTarget(target);

            return print;
        }
    }
}
