/*
 * Shows the FAQ list for one type. onCreate reads "type_id" and "title" from the launching intent,
 * shows the title and switches to a loading state. It then posts a signed request with the type
 * id, and FaqListApiCallback wraps FaqListCallback, which is built with this activity. Only the
 * back button is handled here.
 */
package com.meltatec.sdk.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.base.OMBaseActivity;

import app.api.FaqListApiCallback;
import app.api.SdkApiClient;
import app.person.question.FaqListCallback;

import question.adapter.FaqListAdapter;

import java.util.HashMap;

public class OMQuestionListActivity extends OMBaseActivity implements View.OnClickListener,
        FaqListAdapter.OnFaqClickListener {

    public RecyclerView recyclerView;
    /**
     * Not assigned anywhere in this class.
     */
    public FaqListAdapter adapter;
    public ProgressBar progressBar;
    public TextView titleText;
    public LinearLayout backLayout;
    public int typeId;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_question_list);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress_bar);
        backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title_text);

        backLayout.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        progressBar.setVisibility(View.VISIBLE);
        // No method in this class shows the list again or hides the spinner.
        recyclerView.setVisibility(View.GONE);

        // Without the extra, the type falls back to 1, and that is the value sent in the request.
        typeId = getIntent().getIntExtra("type_id", 1);
        String title = getIntent().getStringExtra("title");
        // A missing "title" extra gives null, which the TextView shows as empty text.
        titleText.setText(title);

        SdkApiClient apiClient = SdkApiClient.getInstance();
        FaqListCallback faqCallback = new FaqListCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("type_id", String.valueOf(typeId));
        apiClient.postSigned("/sdk/auth/faq/get_faq_list", apiClient.params.withParams(params),
                apiClient.params.headers(), new FaqListApiCallback(faqCallback));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        }
    }
}
