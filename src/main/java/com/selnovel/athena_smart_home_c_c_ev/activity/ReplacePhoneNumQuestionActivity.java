/*
 * Lets the user prove ownership of an account by answering three security questions before
 * changing its phone number. initEvent first registers a message listener on the CtrHandler
 * singleton and then sends a GET_QUESTIONS request, so the reply cannot arrive before anything is
 * listening. A successful reply, handled on the UI thread, stores the question list and shows each
 * question's remark. The Next button compares the three typed answers, in order, with the stored
 * answers. The first mismatch turns that field red; when all three match, the next screen opens
 * with the old phone number taken from the launching intent.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;

import java.util.List;

public class ReplacePhoneNumQuestionActivity extends BaseActivity {

    @BindView(R.id.replace_phone_question_back_ll)
    LinearLayout mReplacePhoneQuestionBackLl;
    @BindView(R.id.replace_phone_question_one_et)
    EditText mReplacePhoneQuestionOneEt;
    @BindView(R.id.replace_phone_question_two_et)
    EditText mReplacePhoneQuestionTwoEt;
    @BindView(R.id.replace_phone_question_three_et)
    EditText mReplacePhoneQuestionThreeEt;
    @BindView(R.id.replace_phone_question_next_btn)
    Button mReplacePhoneQuestionNextBtn;
    @BindView(R.id.replace_phone_question_one_tv)
    TextView mReplacePhoneQuestionOneTv;
    @BindView(R.id.replace_phone_question_two_tv)
    TextView mReplacePhoneQuestionTwoTv;
    @BindView(R.id.replace_phone_question_three_tv)
    TextView mReplacePhoneQuestionThreeTv;

    //原号码
    private String oldPhone;
    /**
     * Extra key shared by newIntent, which writes it, and loadData, which reads it back; both must
     * use this same constant.
     */
    private final static String INTENT_OLD_PHONE = "intent_old_phone";


    /**
     * Stays null until a successful GET_QUESTIONS reply; onViewClicked treats null or fewer than
     * three entries as "questions not loaded".
     */
    private List<Units.MQuestion> mMQuestionList;

    /**
     * 启动当前activity
     *
     * @param context
     * @param oldPhone
     * @return
     */
    public static Intent newIntent(Context context, String oldPhone) {
        // oldPhone is stored as given, even if null, and later passed unchanged to
        // ReplacePhoneNewNumActivity.
        Intent intent = new Intent(context, ReplacePhoneNumQuestionActivity.class);
        intent.putExtra(INTENT_OLD_PHONE, oldPhone);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_replace_phone_num_question);
        ButterKnife.bind(this);
        SetTitleBarPaddingUtil.setTitleBarPadding(mReplacePhoneQuestionBackLl);
    }

    @Override
    public void initEvent() {
        //获取消息
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void connectCloud() {

            }

            @Override
            public void actionMethod(Messages.Message message) {
                // Only GET_QUESTIONS replies are acted on; every other action case falls to
                // default and is ignored.
                switch (message.getActionCase()) {
                    case GET_QUESTIONS:
                        // The list write and the label updates are posted to the UI thread, the
                        // same thread that reads mMQuestionList when Next is clicked.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("ReplacePhone", "GET_QUESTIONS:" + message.getResult());
                                if (message.getResult() == Messages.Result.SUCCESS) {
                                    Messages.GetQuestions getQuestions = message.getGetQuestions();
                                    // A new successful reply replaces the whole list; a failed
                                    // reply leaves any earlier list in place and only shows a
                                    // toast.
                                    mMQuestionList = getQuestions.getQuestionsList();
                                    //更新界面密保问题描述
                                    updateUI(mMQuestionList);
                                } else {
                                    showToastInCenter("密保问题获取失败");
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        //获取当前密保问题(先设置监听，伺服器的回复才不会丢失)
        getQuestions();

        //一二三答案的编辑框文字变化监听，如果变化则将文字颜色至为白色
        mReplacePhoneQuestionOneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit turns the text white again, which clears the red set by onViewClicked
                // after a wrong answer.
                mReplacePhoneQuestionOneEt.setTextColor(ContextCompat.getColor(ReplacePhoneNumQuestionActivity.this, R.color.color_white));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mReplacePhoneQuestionTwoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same reset for the second answer field.
                mReplacePhoneQuestionTwoEt.setTextColor(ContextCompat.getColor(ReplacePhoneNumQuestionActivity.this, R.color.color_white));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mReplacePhoneQuestionThreeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same reset for the third answer field.
                mReplacePhoneQuestionThreeEt.setTextColor(ContextCompat.getColor(ReplacePhoneNumQuestionActivity.this, R.color.color_white));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void loadData() {
        //获取要更换手机号的旧账号数据
        if (getIntent() != null) {
            // If the extra is absent, getStringExtra returns null, and that null is forwarded to
            // the next screen.
            oldPhone = getIntent().getStringExtra(INTENT_OLD_PHONE);
        }
    }

    @OnClick({R.id.replace_phone_question_back_ll, R.id.replace_phone_question_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replace_phone_question_back_ll:
                finish();
                break;
            case R.id.replace_phone_question_next_btn:
                //校验答案
                if (TextUtils.isEmpty(mReplacePhoneQuestionOneEt.getText().toString()) || TextUtils.isEmpty(mReplacePhoneQuestionTwoEt.getText().toString()) || TextUtils.isEmpty(mReplacePhoneQuestionThreeEt.getText().toString())) {
                    // Checked before the question list, so an empty field is reported even when
                    // the questions never loaded.
                    showToastInCenter("答案不能为空");
                } else if (mMQuestionList == null || mMQuestionList.size() < 3) {
                    //密保问题尚未获取成功
                    showToastInCenter("密保问题获取失败");
                } else {
                    //校验答案 如果答案跟原答案一致，则跳转下一个页面
                    if (!mReplacePhoneQuestionOneEt.getText().toString().trim().equals(mMQuestionList.get(0).getQuestionAnswer())) {
                        // Compares the trimmed input with entry 0 using exact, case-sensitive
                        // equals; for example "  blue " becomes "blue" and matches a stored
                        // "blue", but not "Blue". Only the first wrong field is reported and
                        // coloured.
                        showToast("答案错误");
                        mReplacePhoneQuestionOneEt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
                    } else if (!mReplacePhoneQuestionTwoEt.getText().toString().trim().equals(mMQuestionList.get(1).getQuestionAnswer())) {
                        // Reached only when answer one matched; it checks answer two against entry
                        // 1.
                        showToast("答案错误");
                        mReplacePhoneQuestionTwoEt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
                    } else if (!mReplacePhoneQuestionThreeEt.getText().toString().trim().equals(mMQuestionList.get(2).getQuestionAnswer())) {
                        // Reached only when answers one and two matched; it checks answer three
                        // against entry 2.
                        showToast("答案错误");
                        mReplacePhoneQuestionThreeEt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
                    } else {
                        //成功跳转下一步
                        Intent intent = ReplacePhoneNewNumActivity.newIntent(this, oldPhone);
                        // This screen is not finished, so pressing back on the next screen returns
                        // here with the answers still filled in.
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前密保问题
     */
    private void getQuestions() {
        // The request carries an empty GetQuestions payload; only its action case tells the other
        // side what is being asked for.
        Messages.Message.Builder message = Messages.Message.newBuilder();
        Messages.GetQuestions.Builder builder = Messages.GetQuestions.newBuilder();
        message.setGetQuestions(builder);
        // If the client is null, not running or not connected, nothing is sent and no reply comes,
        // so the labels keep their layout text and Next reports that the questions failed to load.
        if (CtrHandler.getInstance().getClient() != null && CtrHandler.getInstance().getClient().isRunning() && CtrHandler.getInstance().getClient().isConnected()) {
            CtrHandler.getInstance().getClient().send(message.build());
        }
    }

    /**
     * 更新界面密保问题描述
     *
     * @param questions
     */
    private void updateUI(List<Units.MQuestion> questions) {
        // With fewer than three questions, the labels are left unchanged; any questions beyond the
        // third are not shown.
        if (questions.size() >= 3) {
            mReplacePhoneQuestionOneTv.setText(questions.get(0).getRemark());
            mReplacePhoneQuestionTwoTv.setText(questions.get(1).getRemark());
            mReplacePhoneQuestionThreeTv.setText(questions.get(2).getRemark());
        }
    }
}
