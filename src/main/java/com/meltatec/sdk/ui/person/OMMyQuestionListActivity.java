/*
 * Lists the user's submitted support questions. onCreate shows a progress bar, hides the list and
 * sends a signed request for the question list. The response passes through
 * app.api.MyQuestionListCallback into the other MyQuestionListCallback, which is built with this
 * activity. The only click handled here is the back button.
 */
package com.meltatec.sdk.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.SdkApiClient;
import app.person.question.MyQuestionListCallback;

import question.adapter.MyQuestionListAdapter;

public class OMMyQuestionListActivity extends OMBaseActivity implements View.OnClickListener,
        MyQuestionListAdapter.OnQuestionClickListener {

    public RecyclerView recyclerView;
    /**
     * Not assigned anywhere in this class.
     */
    public MyQuestionListAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_my_question_list);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress_bar);

        LinearLayout layout = findViewById(R.id.back_layout);
        layout.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        progressBar.setVisibility(View.VISIBLE);
        // Starts in the loading state; no method here shows the list again.
        recyclerView.setVisibility(View.GONE);

        SdkApiClient apiClient = SdkApiClient.getInstance();
        // Two classes share the simple name MyQuestionListCallback. The import takes that name for
        // this one, so the api wrapper below must be written fully qualified.
        MyQuestionListCallback listCallback = new MyQuestionListCallback(this);
        // withParams receives no extra parameters; the request carries only what params
        // itself adds.
        apiClient.postSigned("/sdk/auth/question/get_question_list", apiClient.params.withParams(null),
                apiClient.params.headers(), new app.api.MyQuestionListCallback(listCallback));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        }
    }
}
