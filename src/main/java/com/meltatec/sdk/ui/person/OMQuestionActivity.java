/*
 * Support hub. Three rows open the web feedback form with a fixed type number and a localized
 * title, and two rows open the submit-question and my-questions screens. Every tap goes through
 * onClick, which matches the view id against each row.
 */
package com.meltatec.sdk.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.sdk.flow.WebNavigator;

import app.device.StringUtils;

public class OMQuestionActivity extends OMBaseActivity implements View.OnClickListener {

    public LinearLayout feedbackGameLayout, feedbackPayLayout, feedbackAccountLayout,
            backLayout, submitQuestionLayout, myQuestionLayout;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_question);
        feedbackGameLayout = findViewById(R.id.feedback_game_layout);
        feedbackPayLayout = findViewById(R.id.feedback_pay_layout);
        feedbackAccountLayout = findViewById(R.id.feedback_account_layout);
        backLayout = findViewById(R.id.back_layout);
        submitQuestionLayout = findViewById(R.id.submit_question_layout);
        myQuestionLayout = findViewById(R.id.my_question_layout);

        submitQuestionLayout.setOnClickListener(this);
        myQuestionLayout.setOnClickListener(this);
        feedbackGameLayout.setOnClickListener(this);
        feedbackPayLayout.setOnClickListener(this);
        feedbackAccountLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String question_title;
        int question_type;
        // Type numbers map as 1 game, 2 pay and 3 account, and each title comes from the matching
        // string resource.
        if (v.getId() == R.id.feedback_game_layout) {
            question_title = StringUtils.getString(R.string.m_feedback_game_question);
            question_type = 1;
            WebNavigator.openFeedback(this, question_type, question_title);
        } else if (v.getId() == R.id.feedback_pay_layout) {
            question_title = StringUtils.getString(R.string.m_feedback_pay_question);
            question_type = 2;
            WebNavigator.openFeedback(this, question_type, question_title);
        }

        // This chain starts a new if, but the ids it tests differ from the two above, so each tap
        // still runs at most one action.
        if (v.getId() == R.id.feedback_account_layout) {
            question_title = StringUtils.getString(R.string.m_feedback_account_question);
            question_type = 3;
            WebNavigator.openFeedback(this, question_type, question_title);
        } else if (v.getId() == R.id.back_layout) {
            onBackPressed();
        } else if (v.getId() == R.id.submit_question_layout) {
            Intent intent = new Intent(this, OMSubmitQuestionActivity.class);
            startActivity(intent);
            // Both screens open with the platform fade-in and fade-out animations in place of the
            // default transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (v.getId() == R.id.my_question_layout) {
            Intent intent = new Intent(this, OMMyQuestionListActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
