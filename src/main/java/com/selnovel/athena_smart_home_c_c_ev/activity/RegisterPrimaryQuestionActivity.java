/*
 * Runs the registration step where the user picks three security questions and types an answer to
 * each. newIntent packs the phone number and verification code into the launching Intent, and
 * loadData reads them back. initData builds three fixed pools of questions, one dropdown popup per
 * pool, and a three-slot selection list. Tapping a row records the row in curSelectQuestion and
 * opens that row's popup. The shared item listener reads curSelectQuestion to choose the pool and
 * slot. The confirm button copies the trimmed answers into the slots, checks that every slot has a
 * question and an answer, and then opens RegisterPrimaryAccountPasswordActivity with the list.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.bean.SecurityQuestion;
import com.selnovel.athena_smart_home_c_c_ev.utils.SetTitleBarPaddingUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.SpinnerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class RegisterPrimaryQuestionActivity extends BaseActivity implements PopupWindow.OnDismissListener
{


    /**
     * Extra keys shared by newIntent, which writes them, and loadData, which reads them, so both
     * sides must use the same constants.
     */
    private static final String INTENT_PHONE_NUMBER = "intent_phone_number";
    private static final String INTENT_VERIFICATION_CODE = "intent_verification_code";
    @BindView(R.id.register_primary_question_back_ll)
    LinearLayout mRegisterPrimaryQuestionBackLl;
    @BindView(R.id.register_primary_question_one_tv)
    TextView mRegisterPrimaryQuestionOneTv;
    @BindView(R.id.register_primary_question_one_iv)
    ImageView mRegisterPrimaryQuestionOneIv;
    @BindView(R.id.register_primary_question_one_ll)
    LinearLayout mRegisterPrimaryQuestionOneLl;
    @BindView(R.id.register_primary_question_one_et)
    EditText mRegisterPrimaryQuestionOneEt;
    @BindView(R.id.register_primary_question_two_et)
    EditText mRegisterPrimaryQuestionTwoEt;
    @BindView(R.id.register_primary_question_three_et)
    EditText mRegisterPrimaryQuestionThreeEt;
    @BindView(R.id.register_primary_question_sure_btn)
    Button mRegisterPrimaryQuestionSureBtn;
    @BindView(R.id.register_primary_question_two_tv)
    TextView mRegisterPrimaryQuestionTwoTv;
    @BindView(R.id.register_primary_question_two_iv)
    ImageView mRegisterPrimaryQuestionTwoIv;
    @BindView(R.id.register_primary_question_two_ll)
    LinearLayout mRegisterPrimaryQuestionTwoLl;
    @BindView(R.id.register_primary_question_three_tv)
    TextView mRegisterPrimaryQuestionThreeTv;
    @BindView(R.id.register_primary_question_three_iv)
    ImageView mRegisterPrimaryQuestionThreeIv;
    @BindView(R.id.register_primary_question_three_ll)
    LinearLayout mRegisterPrimaryQuestionThreeLl;

    private SpinnerPopWindow mSpinnerPopWindow;
    private SpinnerPopWindow mSpinnerPopWindowOne;
    private SpinnerPopWindow mSpinnerPopWindowTwo;
    private SpinnerPopWindow mSpinnerPopWindowThree;
    /**
     * Holds one selected question per row, with index 0, 1 and 2 for rows one, two and three.
     * initData fills it with three empty placeholders so that set and get by index work before any
     * choice is made.
     */
    private List<SecurityQuestion> mSecurityQuestionList = new ArrayList<>();
    /**
     * Holds the fixed choices for row one. Its item positions match the rows in
     * mSpinnerPopWindowOne, so the click position indexes straight into it.
     */
    private List<SecurityQuestion> questionListOne;
    private List<SecurityQuestion> questionListTwo;
    private List<SecurityQuestion> questionListThree;
    private List<String> questionList;
    /**
     * Records which row's popup was opened last, as 1, 2 or 3. It starts at 0, and with 0 an item
     * click changes no slot.
     */
    private int curSelectQuestion;
    private String phoneNumber;
    private String verificationCode;

    /**
     * Builds the launch Intent with both values as extras. A caller that starts this screen
     * another way leaves phoneNumber and verificationCode null after loadData.
     */
    public static Intent newIntent(Context context, String phoneNumber, String verificationCode){
        Intent intent = new Intent(context, RegisterPrimaryQuestionActivity.class);
        intent.putExtra(INTENT_PHONE_NUMBER, phoneNumber);
        intent.putExtra(INTENT_VERIFICATION_CODE, verificationCode);
        return intent;
    }

    @Override
    public void initView()
    {
        // ButterKnife.bind must come after setContentView so the layout's views exist to be looked
        // up. initData runs here, so all three popups exist before any row can be tapped.
        setContentView(R.layout.activity_register_primary_question);
        ButterKnife.bind(this);
        initData();
        SetTitleBarPaddingUtil.setTitleBarPadding(mRegisterPrimaryQuestionBackLl);
        // Every arrow starts pointing down. Opening a row turns its arrow up, and onDismiss turns
        // them all back down.
        mRegisterPrimaryQuestionOneIv.setImageResource(R.drawable.ic_arrow_down);
        mRegisterPrimaryQuestionTwoIv.setImageResource(R.drawable.ic_arrow_down);
        mRegisterPrimaryQuestionThreeIv.setImageResource(R.drawable.ic_arrow_down);
    }

    @Override
    public void initEvent()
    {

    }

    @Override
    public void loadData()
    {
        // Without extras getStringExtra returns null, so either field can stay null and is passed
        // on unchanged by the confirm button.
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
            verificationCode = getIntent().getStringExtra(INTENT_VERIFICATION_CODE);
        }
    }

    /**
     * This activity is the dismiss listener for all three popups and cannot tell which one closed,
     * so it resets every arrow.
     */
    @Override
    public void onDismiss()
    {
        mRegisterPrimaryQuestionOneIv.setImageResource(R.drawable.ic_arrow_down);
        mRegisterPrimaryQuestionTwoIv.setImageResource(R.drawable.ic_arrow_down);
        mRegisterPrimaryQuestionThreeIv.setImageResource(R.drawable.ic_arrow_down);
    }

    @OnClick({R.id.register_primary_question_sure_btn, R.id.register_primary_question_back_ll
            , R.id.register_primary_question_one_ll, R.id.register_primary_question_two_ll
            , R.id.register_primary_question_three_ll})
    public void onViewClicked(View view)
    {
        // Closes whichever popup is open before the tapped view is handled, so at most one list is
        // on screen. Tapping row two while list one is open first closes list one and then opens
        // list two.
        if (mSpinnerPopWindowOne !=null && mSpinnerPopWindowOne.isShowing()) {
            mSpinnerPopWindowOne.dismiss();
        } else if (mSpinnerPopWindowTwo !=null && mSpinnerPopWindowTwo.isShowing()) {
            mSpinnerPopWindowTwo.dismiss();
        } else if (mSpinnerPopWindowThree !=null && mSpinnerPopWindowThree.isShowing()) {
            mSpinnerPopWindowThree.dismiss();
        }
        switch (view.getId())
        {
            case R.id.register_primary_question_back_ll:
                finish();
                break;
            case R.id.register_primary_question_one_ll:
                // curSelectQuestion must be set before the popup opens, because the shared
                // itemClickListener uses it to choose the pool and the slot.
                curSelectQuestion = 1;
                // Makes the dropdown as wide as the whole row and anchors it under the row's
                // question text.
                mSpinnerPopWindowOne.setWidth(mRegisterPrimaryQuestionOneLl.getWidth());
                mSpinnerPopWindowOne.showAsDropDown(mRegisterPrimaryQuestionOneTv);
                mRegisterPrimaryQuestionOneIv.setImageResource(R.drawable.ic_arrow_up);
                break;
            case R.id.register_primary_question_two_ll:
                curSelectQuestion = 2;
                mSpinnerPopWindowTwo.setWidth(mRegisterPrimaryQuestionTwoLl.getWidth());
                mSpinnerPopWindowTwo.showAsDropDown(mRegisterPrimaryQuestionTwoTv);
                mRegisterPrimaryQuestionTwoIv.setImageResource(R.drawable.ic_arrow_up);
                break;
            case R.id.register_primary_question_three_ll:
                curSelectQuestion = 3;
                mSpinnerPopWindowThree.setWidth(mRegisterPrimaryQuestionThreeLl.getWidth());
                mSpinnerPopWindowThree.showAsDropDown(mRegisterPrimaryQuestionThreeTv);
                mRegisterPrimaryQuestionThreeIv.setImageResource(R.drawable.ic_arrow_up);
                break;
            case R.id.register_primary_question_sure_btn:
                // Writes each trimmed answer onto the object in that slot. After a pick, that
                // object is the pool entry itself, so the answer is stored on the pool object.
                mSecurityQuestionList.get(0).setAnswer(mRegisterPrimaryQuestionOneEt.getText().toString().trim());
                mSecurityQuestionList.get(1).setAnswer(mRegisterPrimaryQuestionTwoEt.getText().toString().trim());
                mSecurityQuestionList.get(2).setAnswer(mRegisterPrimaryQuestionThreeEt.getText().toString().trim());
                for (SecurityQuestion securityQuestion: mSecurityQuestionList) {
                    Log.d("shiZi", "num:" + securityQuestion.getSerialNumber());
                    Log.d("shiZi", "question:" + securityQuestion.getQuestion());
                }
                // Stops at the first slot whose question or answer is empty, shows one centered
                // toast, and does not navigate. For example, if rows one and three are filled but
                // row two has no answer, the toast shows and no activity starts.
                boolean isCanSkip = true;
                for (SecurityQuestion question: mSecurityQuestionList) {
                    if (TextUtils.isEmpty(question.getQuestion()) || TextUtils.isEmpty(question.getAnswer())) {
                        showToastInCenter("请将问题填写完整");
                        isCanSkip = false;
                        break;
                    }
                }
                if (isCanSkip) {
                    // Passes the phone number, the verification code, the three filled slots and
                    // the constant 1 to the next registration screen.
                    Intent intent = RegisterPrimaryAccountPasswordActivity.newIntent(this, phoneNumber, verificationCode
                            , mSecurityQuestionList, 1);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One listener serves all three popups, so position only has meaning with curSelectQuestion.
     * For example, with curSelectQuestion 2 and position 1 it takes questionListTwo.get(1), which
     * is serial 5, shows that question in row two, and stores it at index 1.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (curSelectQuestion == 1) {
                mRegisterPrimaryQuestionOneTv.setText(questionListOne.get(position).getQuestion());
                SecurityQuestion securityQuestion = questionListOne.get(position);
                mSecurityQuestionList.set(0, securityQuestion);
            } else if (curSelectQuestion == 2) {
                mRegisterPrimaryQuestionTwoTv.setText(questionListTwo.get(position).getQuestion());
                SecurityQuestion securityQuestion = questionListTwo.get(position);
                mSecurityQuestionList.set(1, securityQuestion);
            } else if (curSelectQuestion == 3) {
                mRegisterPrimaryQuestionThreeTv.setText(questionListThree.get(position).getQuestion());
                SecurityQuestion securityQuestion = questionListThree.get(position);
                mSecurityQuestionList.set(2, securityQuestion);
            }
            // Resets the arrows here as well, since the selected list is about to close.
            mRegisterPrimaryQuestionOneIv.setImageResource(R.drawable.ic_arrow_down);
            mRegisterPrimaryQuestionTwoIv.setImageResource(R.drawable.ic_arrow_down);
            mRegisterPrimaryQuestionThreeIv.setImageResource(R.drawable.ic_arrow_down);
            // Closes the open popup, which also calls onDismiss through the listener registered in
            // initData.
            if (mSpinnerPopWindowOne != null && mSpinnerPopWindowOne.isShowing()) {
                mSpinnerPopWindowOne.dismiss();
            } else if (mSpinnerPopWindowTwo != null && mSpinnerPopWindowTwo.isShowing()) {
                mSpinnerPopWindowTwo.dismiss();
            } else if (mSpinnerPopWindowThree != null && mSpinnerPopWindowThree.isShowing()) {
                mSpinnerPopWindowThree.dismiss();
            }
        }
    };

    /**
     * Builds three pools of three questions each, with serial numbers 1 to 3, 4 to 6 and 7 to 9 in
     * order. Each popup gets its pool, the shared itemClickListener, and this activity as its
     * dismiss listener.
     */
    private void initData(){
        questionListOne = new ArrayList<>();
        SecurityQuestion question1 = new SecurityQuestion();
        question1.setSerialNumber(1);
        question1.setQuestion("您的姓名是？");
        questionListOne.add(question1);
        SecurityQuestion question2 = new SecurityQuestion();
        question2.setSerialNumber(2);
        question2.setQuestion("您母亲的姓名是？");
        questionListOne.add(question2);
        SecurityQuestion question3 = new SecurityQuestion();
        question3.setSerialNumber(3);
        question3.setQuestion("您父亲的姓名是？");
        questionListOne.add(question3);
        mSpinnerPopWindowOne = new SpinnerPopWindow(this, questionListOne, itemClickListener);//创建PopUpWindow的下拉List
        mSpinnerPopWindowOne.setOnDismissListener(this);//监听PopUpWindow的消失事件，使箭头改变方向

        questionListTwo = new ArrayList<>();
        SecurityQuestion question4 = new SecurityQuestion();
        question4.setSerialNumber(4);
        question4.setQuestion("您初中班主任的名字是？");
        questionListTwo.add(question4);
        SecurityQuestion question5 = new SecurityQuestion();
        question5.setSerialNumber(5);
        question5.setQuestion("您最熟悉的童年好友是？");
        questionListTwo.add(question5);
        SecurityQuestion question6 = new SecurityQuestion();
        question6.setSerialNumber(6);
        question6.setQuestion("您最熟悉的大学好友是？");
        questionListTwo.add(question6);
        mSpinnerPopWindowTwo = new SpinnerPopWindow(this, questionListTwo, itemClickListener);//创建PopUpWindow的下拉List
        mSpinnerPopWindowTwo.setOnDismissListener(this);//监听PopUpWindow的消失事件，使箭头改变方向

        questionListThree = new ArrayList<>();
        SecurityQuestion question7 = new SecurityQuestion();
        question7.setSerialNumber(7);
        question7.setQuestion("您最喜欢的运动是？");
        questionListThree.add(question7);
        SecurityQuestion question8 = new SecurityQuestion();
        question8.setSerialNumber(8);
        question8.setQuestion("您最喜欢的书籍是？");
        questionListThree.add(question8);
        SecurityQuestion question9 = new SecurityQuestion();
        question9.setSerialNumber(9);
        question9.setQuestion("您最喜欢的水果是？");
        questionListThree.add(question9);
        mSpinnerPopWindowThree = new SpinnerPopWindow(this, questionListThree, itemClickListener);//创建PopUpWindow的下拉List
        mSpinnerPopWindowThree.setOnDismissListener(this);//监听PopUpWindow的消失事件，使箭头改变方向

        // Adds exactly three placeholders so indexes 0 to 2 exist. Without them, set in the item
        // listener and get in the confirm handler would throw IndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            mSecurityQuestionList.add(new SecurityQuestion());
        }
    }

}
