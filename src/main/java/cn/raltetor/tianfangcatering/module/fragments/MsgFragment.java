package cn.raltetor.tianfangcatering.module.fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.module.activities.articledetail.ArticleDetailActivity;
import cn.raltetor.tianfangcatering.utils.SPUtil;

/**
 * First-launch agreement dialog. It can't be cancelled: agree stores "parent_agreement" true and
 * calls the listener's agree(), exit calls exit(). The terms and privacy links open
 * ArticleDetailActivity on that page (intent_type 3, rule_type 1 or 2) above the dialog.
 */
public class MsgFragment extends DialogFragment {

    public interface OnAgreementListener {
        void agree();

        void exit();
    }

    private OnAgreementListener mOnAgreementListener;

    public void setOnAgreementListener(OnAgreementListener onAgreementListener) {
        this.mOnAgreementListener = onAgreementListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Permissiondialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);

        view.findViewById(R.id.agreement_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRule(1);
            }
        });
        view.findViewById(R.id.privacy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRule(2);
            }
        });
        view.findViewById(R.id.agree_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.putBoolean(getActivity(), "parent_agreement", true);
                dismissAllowingStateLoss();
                if (mOnAgreementListener != null) {
                    mOnAgreementListener.agree();
                }
            }
        });
        view.findViewById(R.id.exit_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mOnAgreementListener != null) {
                    mOnAgreementListener.exit();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One the system restored after a recreation has lost its listener, and the screen
        // shows a new one: this copy goes away.
        if (savedInstanceState != null && mOnAgreementListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A floating window wraps its content; the dialog takes 85% of the screen width instead.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (metrics.widthPixels * 0.85f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * ruleType 1 is the user agreement, 2 the privacy policy.
     */
    private void openRule(int ruleType) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("intent_type", 3);
        intent.putExtra("rule_type", ruleType);
        startActivity(intent);
    }
}
