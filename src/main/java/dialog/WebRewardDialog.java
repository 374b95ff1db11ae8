/*
 * Builds its view in onCreate from the five constructor values, which stay fixed for the dialog's
 * life. Only the listener can change, and it is read when a button fires, so it may be set before
 * or after show(). Continue dismisses and then calls onContinue. The close mark calls cancel(),
 * and the back key also cancels; both reach onCancel through the cancel listener, so each way out
 * reports exactly one of the two callbacks.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tec.happy.wallartify.R;

/**
 * The reward dialog the money page asks for: a picture, an amount with its description and a
 * button labelled by the page. The button continues, the close mark (or back) cancels.
 */
public class WebRewardDialog extends Dialog {
    public interface OnActionListener {
        void onContinue();

        void onCancel();
    }

    private final Activity activity;
    private final String imagePath;
    private final String backText;
    private final String moneyNum;
    private final String moneyDes;
    private OnActionListener onActionListener;

    public WebRewardDialog(Activity activity, String imagePath, String backText, String moneyNum, String moneyDes) {
        super(activity);
        this.activity = activity;
        this.imagePath = imagePath;
        this.backText = backText;
        this.moneyNum = moneyNum;
        this.moneyDes = moneyDes;
    }

    public void setOnActionListener(OnActionListener listener) {
        onActionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_reward_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets the layout's own background shape show, instead of the
            // default dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView image = findViewById(R.id.web_reward_image);
        // With an empty path the image keeps whatever the layout gives it; otherwise reward_box
        // shows until Glide delivers the picture.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(activity).load(imagePath).placeholder(R.drawable.reward_box).into(image);
        }
        ((TextView) findViewById(R.id.web_reward_money)).setText(moneyNum);
        ((TextView) findViewById(R.id.web_reward_desc)).setText(moneyDes);
        TextView button = findViewById(R.id.web_reward_continue);
        // An empty label keeps the button text set in the layout.
        if (!TextUtils.isEmpty(backText)) {
            button.setText(backText);
        }
        button.setOnClickListener(v -> {
            // dismiss() does not fire the cancel listener, so continuing never also reports
            // onCancel.
            dismiss();
            if (onActionListener != null) {
                onActionListener.onContinue();
            }
        });
        findViewById(R.id.web_reward_close).setOnClickListener(v -> cancel());
        setOnCancelListener(d -> {
            if (onActionListener != null) {
                onActionListener.onCancel();
            }
        });
    }
}
